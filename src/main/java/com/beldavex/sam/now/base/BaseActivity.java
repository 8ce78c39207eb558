/*
 * Base for activities that fixes the order of setup calls in onCreate and keeps one reusable
 * progress dialog. onCreate sets the layout when getLayoutId returns nonzero. It then runs the
 * hooks before-view, listener, view, presenter and data in that order, and registers the activity
 * with the App instance. attachBaseContext wraps the context first for language and then for
 * Calligraphy fonts. The showLoading overloads create the dialog lazily and reuse it until
 * dismissLoading clears the field, which onDestroy also calls.
 */
package com.beldavex.sam.now.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.beldavex.sam.App;
import com.beldavex.sam.utils.DialogUtil;
import com.beldavex.sam.utils.LanguageUtils;

import me.yokeyword.fragmentation.SupportActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends SupportActivity implements View.OnClickListener {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // A zero id skips setContentView, so a subclass returning 0 must set its own content, for
        // example in initBeforeView.
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initBeforeView();
        initListener();
        initView();
        initPresenter();
        initData();
        // Runs after every hook, so the activity is registered only if the init hooks return
        // without throwing.
        App.getInstance().addActivity(this);
    }

    /**
     * 获取布局文件
     */
    protected abstract int getLayoutId();

    protected void initBeforeView() {

    }

    public void initListener() {
    }

    protected abstract void initView();

    public void initData() {
    }

    public void initPresenter() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language wrapper is applied to the raw context and Calligraphy wraps its result, so
        // font injection works on the localized context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(LanguageUtils.wrapContext(newBase)));
    }

    @Override
    public void onClick(View v) {

    }

    private void showLoading() {
        try {
            // The dialog is built once; later calls reuse it until dismissLoading sets the field
            // back to null.
            if (progressDialog == null) {
                progressDialog = DialogUtil.createDefaultDialog(this);
            }
            if (progressDialog != null) {
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showLoading(String message) {
        try {
            if (progressDialog == null) {
                // The message only seeds a new dialog; setMessage below updates a reused one, so
                // calling with "A" and then "B" shows "B".
                progressDialog = DialogUtil.createDialog(this, message);
            }
            if (progressDialog != null) {
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showLoading(String message, boolean flag) {
        try {
            if (progressDialog == null) {
                progressDialog = DialogUtil.createDialog(this, message);
            }
            if (progressDialog != null) {
                // With flag true, back press and outside taps cancel the dialog; with false,
                // neither does.
                progressDialog.setCancelable(flag);
                progressDialog.setCanceledOnTouchOutside(flag);
                progressDialog.setMessage(message);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void dismissLoading() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                // Nulling the field makes the next showLoading build a fresh dialog; exceptions
                // thrown by dismiss are swallowed.
                progressDialog = null;
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while the activity window still exists.
        dismissLoading();
        super.onDestroy();
    }
}
