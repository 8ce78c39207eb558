/*
 * Presenter base holding a view, model, context and a CompositeDisposable; attachView stores the
 * view and model, then calls the onAttached hook, and detachView clears pending subscriptions.
 */
package com.beldavex.sam.now.base;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BasePresenter<T extends BaseView, E extends BaseModel> {

    public T view;
    public E model;

    public Context context;
    public CompositeDisposable disposables = new CompositeDisposable();

    /*
    状态
     */
    public int status = -1;


    public void attachView(T view, E model) {
        this.view = view;
        this.model = model;
        onAttached();
    }

    public void detachView() {
        // clear keeps the container usable, so the presenter can add subscriptions again after a
        // later attach.
        disposables.clear();
    }

    public void onAttached() {

    }
}
