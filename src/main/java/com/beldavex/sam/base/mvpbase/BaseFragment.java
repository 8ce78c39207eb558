/*
 * Fragment base: onCreateView inflates getLayoutId, binds ButterKnife views to this fragment, then
 * calls initData. initData can therefore use bound views and context, but it runs on every view
 * creation, including when the fragment's view is rebuilt from the back stack.
 */
package com.beldavex.sam.base.mvpbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the home-stack and followed-class fragments: builds the layout, binds its views, then
 * calls initData.
 */
public abstract class BaseFragment extends SupportFragment {

    protected Context context;
    protected Activity activity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        context = activity;
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound fields, so they no longer point at the destroyed view.
        unbinder.unbind();
    }
}
