/*
 * Start screen that asks for the phone-state permission as soon as its view is set up. Once the
 * permission is granted it opens the device activation screen; a denial shows a toast and stays
 * here. The request goes through RxPermissions, whose requestEach emits one Permission result for
 * the single permission asked for.
 */
package com.beldavex.sam.now.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.beldavex.sam.R;
import com.beldavex.sam.now.base.BaseActivity;
import com.beldavex.sam.ui.main.audio.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class SplashActivity1 extends BaseActivity {
    private Context context;

    private static final String TAG = "SplashActivity";
    private static final String COMEIN_NUMBER_KEY = "COMEIN_NUMBER";
    private RxPermissions rxPermissions;

    @Override
    protected void initView() {
        requestPhoneStatePermission();
    }


    @SuppressLint("CheckResult")
    private void requestPhoneStatePermission() {
        // Kept so the callback can build the toast text from this activity.
        context = this;
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // The annotation on this method silences the lint warning about the unused subscription
        // result.
        rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            // This activity is not finished here, so going back from the
                            // activation screen returns to it.
                            Intent intent=new Intent(SplashActivity1.this,ActiveDeviceActivity.class);
                            SplashActivity1.this.startActivity(intent);
                        } else {
                            ToastUtils.show(context, context.getString(R.string.main_Perm_NeverPhone));
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_splash;
    }
}
