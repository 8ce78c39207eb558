/*
 * Base fragment that builds a presenter and model by reflection, inflates and binds its layout,
 * and tears these down with the view. onCreateView creates a fresh CompositeDisposable and
 * instantiates presenter and model from the subclass's first and second type arguments. It gives
 * the presenter the host activity as context, then inflates, binds with ButterKnife and calls
 * initView, initData and initListener in that order. onDestroyView detaches the presenter, clears
 * disposables, dismisses the loading dialog and unbinds views; onDestroy unregisters from the
 * event bus.
 */
package com.beldavex.sam.now.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.beldavex.sam.now.util.GenericUtils;
import com.beldavex.sam.utils.DialogUtil;
import com.beldavex.sam.utils.EventBusUtils;

import me.yokeyword.fragmentation.SupportFragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseMvpFragment<T extends BasePresenter, E extends BaseModel> extends SupportFragment implements View.OnClickListener {
    protected T presenter;
    protected E model;
    protected CompositeDisposable disposables;
    Unbinder unbinder;
    private ProgressDialog loadingDialog;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
    }

    protected abstract int getLayoutId();

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = null;
        disposables = new CompositeDisposable();
        // Indexes 0 and 1 are the positions of T and E in the subclass's generic declaration; the
        // casts are unchecked, and the presenter is null-checked before use.
        presenter = (T) GenericUtils.newInstance(this, 0);
        model = (E) GenericUtils.newInstance(this, 1);
        if (presenter != null) {
            // When the fragment has no host activity at this point, the presenter's context is
            // left as it was.
            if (getActivity() != null) {
                presenter.context = getActivity();
            }
        }

        // With a zero layout id nothing is inflated or bound, the init hooks are skipped and null
        // is returned, so the fragment has no view.
        if (getLayoutId() != 0) {
            view = inflater.inflate(getLayoutId(), container, false);

            unbinder = ButterKnife.bind(this, view);

            initView(view);
            // initData runs before initListener here, the reverse of BaseActivity, where listeners
            // are set up first.
            initData();
            initListener();
        }
        return view;
    }

    protected abstract void initView(View view);

    protected void initListener() {

    }

    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }


    protected void showLoading(String message) {
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUtil.createDialog(getActivity(), message);
            }
            if (loadingDialog != null) {
                loadingDialog.setCancelable(true);
                loadingDialog.setCanceledOnTouchOutside(true);
                loadingDialog.setMessage(message);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showLoading(String message, boolean flag) {
        try {
            if (loadingDialog == null) {
                loadingDialog = DialogUtil.createDialog(getActivity(), message);
            }
            if (loadingDialog != null) {
                loadingDialog.setCancelable(flag);
                loadingDialog.setCanceledOnTouchOutside(flag);
                loadingDialog.setMessage(message);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissDialog() {
        // Unlike dismissLoading, this leaves a built but hidden dialog in place, so the next
        // showLoading reuses it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // detachView clears the presenter's own disposables, so its pending work stops with the
        // view.
        if (presenter != null)
            presenter.detachView();

        // clear disposes the subscriptions but keeps the container usable; onCreateView replaces
        // it on the next view anyway.
        if (disposables != null)
            disposables.clear();

        dismissLoading();

        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

}
