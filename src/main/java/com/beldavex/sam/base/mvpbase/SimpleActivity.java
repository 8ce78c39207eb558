package com.beldavex.sam.base.mvpbase;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.beldavex.sam.App;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.now.base.BaseActivity;
import com.google.gson.Gson;

import butterknife.ButterKnife;

/**
 * Base of most screens. Subclasses give their layout and fill the init hooks under the names they
 * use; views are bound before any hook runs.
 */
public abstract class SimpleActivity extends BaseActivity {

    public static Gson gson = new Gson();
    protected Context mContext;

    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return getLayout();
    }

    protected int getLayout() {
        return 0;
    }

    @Override
    protected void initBeforeView() {
        mContext = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        initToolbar();
        initViews();
        initDataAndEvent();
        initEventAndData();
    }

    protected void initToolbar() {
    }

    protected void initViews() {
    }

    protected void initDataAndEvent() {
    }

    protected void initEventAndData() {
    }

    protected void setupToolbar(Toolbar toolbar, TextView titleView, String title, boolean showHome) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showHome);
        titleView.setText(title);
    }

    protected void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    protected void showLoading() {
        showLoading(getString(com.beldavex.sam.R.string.please_wait));
    }

    protected void showLoadingDialog(String message, boolean cancelable) {
        showLoading(message, cancelable);
    }

    protected void showProgress(String message, boolean cancelable) {
        showLoading(message, cancelable);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    protected void hideLoading() {
        dismissLoading();
    }

    protected void hideProgress() {
        dismissLoading();
    }

    protected String getUid() {
        UserBean user = App.getInstance().getUserBean();
        return user == null ? "" : user.getUid();
    }

    protected String getToken() {
        UserBean user = App.getInstance().getUserBean();
        return user == null ? "" : user.getToken();
    }

    protected String getUserToken() {
        return getToken();
    }
}
