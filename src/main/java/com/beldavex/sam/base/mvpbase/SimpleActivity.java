/*
 * Base activity that runs a fixed start sequence and owns one loading dialog. onCreate resolves
 * the layout through getLayoutId, getLayoutResId and getLayout, and sets it when it is non-zero.
 * It then binds views, calls the init hooks in a fixed order and registers the activity with App.
 * Every show and hide method funnels into showLoading(String, boolean) and dismissLoading, which
 * keep at most one ProgressDialog and drop it after dismissal.
 */
package com.beldavex.sam.base.mvpbase;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.utils.DialogUtil;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.utils.LanguageUtils;
import com.google.gson.Gson;

import butterknife.ButterKnife;
import me.yokeyword.fragmentation.SupportActivity;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base of most screens. Subclasses give their layout and fill the init hooks under the names they
 * use; views are bound before any hook runs. It also holds the loading dialog, under each name the
 * screens use for it.
 */
public abstract class SimpleActivity extends SupportActivity {

    /**
     * Static, so one Gson instance serves every screen.
     */
    public static Gson gson = new Gson();
    protected Context mContext;
    protected Activity mActivity;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A layout id of 0 skips setContentView, and ButterKnife then binds against whatever
        // content exists.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        mContext = this;
        mActivity = this;
        // Binding comes before the hooks, so ButterKnife fields are set inside them.
        ButterKnife.bind(this);
        // Hook order is initToolbar, initView, initViews, initDataAndEvent, initEventAndData,
        // initAll, so a subclass overriding several sees them in this order.
        initToolbar();
        initView();
        initViews();
        initDataAndEvent();
        initEventAndData();
        initAll();
        // Registered last, so an exception in a hook leaves the activity out of App's list.
        App.getInstance().addActivity(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // LanguageUtils wraps first and Calligraphy wraps the result, so font injection sees the
        // language-adjusted context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LanguageUtils.wrapContext(newBase)));
    }

    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return getLayout();
    }

    /**
     * Default of 0: with no override anywhere in the getLayoutId chain, no layout is set.
     */
    protected int getLayout() {
        return 0;
    }

    protected void initToolbar() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initDataAndEvent() {
    }

    protected void initEventAndData() {
    }

    protected void initAll() {
    }

    /** Closes the screen; a screen that reports a result sets it first. */
    public void finishWithResult() {
        finish();
    }

    protected void setupToolbar(Toolbar toolbar, TextView titleView, String title, boolean showHome) {
        setSupportActionBar(toolbar);
        // The system title is hidden so that titleView alone shows the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showHome);
        titleView.setText(title);
    }

    protected void initToolbar(Toolbar toolbar, TextView titleView, String title, boolean showHome) {
        setupToolbar(toolbar, titleView, title, showHome);
    }

    protected void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    protected void showLoading() {
        showLoading(getString(R.string.please_wait), true);
    }

    protected void showLoading(String message) {
        showLoading(message, true);
    }

    protected void showLoading(String message, boolean cancelable) {
        // One dialog is created and then reused. Message and cancelable are applied again on each
        // call, so showing twice updates the same dialog rather than stacking two.
        if (progressDialog == null) {
            progressDialog = DialogUtil.createDialog(this, message);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.setCanceledOnTouchOutside(cancelable);
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    protected void showLoadingDialog(String message, boolean cancelable) {
        showLoading(message, cancelable);
    }

    protected void showProgress(String message, boolean cancelable) {
        showLoading(message, cancelable);
    }

    public void dismissLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Dropping the reference makes the next showLoading build a new dialog. With no dialog
            // held, this method does nothing.
            progressDialog = null;
        }
    }

    protected void hideLoading() {
        dismissLoading();
    }

    protected void hideProgress() {
        dismissLoading();
    }

    protected void dismissLoadingDialog() {
        dismissLoading();
    }

    protected String getUid() {
        UserBean user = App.getInstance().getUserBean();
        // Returns "" with no user, following the same rule as App.getUid.
        return user == null ? "" : user.getUid();
    }

    protected String getToken() {
        UserBean user = App.getInstance().getUserBean();
        return user == null ? "" : user.getToken();
    }

    protected String getUserToken() {
        return getToken();
    }

    /** The answer of a payment that a pay helper started from this screen. */
    public void onPayResult(boolean success, String order) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before teardown so it does not outlive the activity's window.
        dismissLoading();
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
