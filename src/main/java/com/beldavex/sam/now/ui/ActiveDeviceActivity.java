/*
 * Screen that activates a device from a phone number, a verification code and an activation code.
 * Tapping the get-code view validates the phone field and requests a code for that number. Tapping
 * the activate view validates all three fields, shows loading and sends them for verification.
 * Validation writes the first problem into the error tip view and hides the tip once input passes.
 * Both requests go through NetRequest with an HttpCallback whose success handler only defers to
 * the base class.
 */
package com.beldavex.sam.now.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import api3.NetRequest;
import callback.HttpCallback;

import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;

import org.json.JSONArray;

public class ActiveDeviceActivity extends SimpleActivity implements View.OnClickListener {

    /**
     * These select which fields checkInput validates; any value other than TYPE_PHONE gets the
     * full three-field check.
     */
    public static int TYPE_PHONE = 0;
    public static int TYPE_ACTIVE = 1;

    private TextView titleView;
    private ImageView backView;
    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private EditText activeCodeEdit;

    private TextView getVerifyCodeView;
    private TextView errorTipView;
    private TextView activeView;

    @Override
    protected void initView() {
       titleView = (TextView)findViewById(R.id.tv_titlebar_title);
       backView = (ImageView)findViewById(R.id.iv_titlebar_back);
       phoneEdit = (EditText)findViewById(R.id.edit_phone);
       verifyCodeEdit = (EditText)findViewById(R.id.edit_verify_code);
       activeCodeEdit = (EditText)findViewById(R.id.edit_active_code);
       getVerifyCodeView = (TextView)findViewById(R.id.tv_get_verify_code);
       errorTipView = (TextView)findViewById(R.id.tv_error_tip);
       activeView = (TextView)findViewById(R.id.tv_active);

       // The title text means "Activate".
       titleView.setText("激活");
       activeView.setOnClickListener(this);
       getVerifyCodeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are compared by identity.
        if (getVerifyCodeView == view) {
            sendVerifyCode();
        } else if (activeView == view) {
            activate();
        }
    }

    private void sendVerifyCode() {
        // Nothing is sent while the phone field is empty; the error tip already explains why.
        if (!checkInput(TYPE_PHONE)) {
            return;
        }

        String phone = phoneEdit.getText().toString();
        NetRequest.getInstance().sendPadCode(phone, this, new HttpCallback(this) {
            @Override
            public void onSuccess(JSONArray bean) {
                super.onSuccess(bean);
            }
        });
    }

    private void activate() {
        if (!checkInput(TYPE_ACTIVE)) {
            return;
        }
        // Loading is shown only after validation passes, so an invalid form never shows the
        // dialog.
        showLoading();
        String phone = phoneEdit.getText().toString();
        String verifyCode = verifyCodeEdit.getText().toString();
        String activeCode = activeCodeEdit.getText().toString();

        NetRequest.getInstance().verifyPadCode(phone, verifyCode, activeCode, this, new HttpCallback(this) {
            @Override
            public void onSuccess(JSONArray bean) {
                super.onSuccess(bean);
            }
        });
    }

    private boolean checkInput(int type) {
        // Only emptiness is checked, so any non-empty text such as "abc" passes.
        if (type == TYPE_PHONE) {
            String phone = phoneEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                errorTipView.setVisibility(View.VISIBLE);
                // The message asks for a correct phone number.
                errorTipView.setText("请输入正确的手机号");
                return false;
            }
        } else {
            String phone = phoneEdit.getText().toString();
            String verifyCode = verifyCodeEdit.getText().toString();
            String activeCode = activeCodeEdit.getText().toString();
            // Fields are checked in the order phone, verification code, activation code, and only
            // the first empty one is reported; an empty code and an empty activation code show
            // only the code message.
            if (TextUtils.isEmpty(phone)) {
                errorTipView.setVisibility(View.VISIBLE);
                errorTipView.setText("请输入正确的手机号");
                return false;
            } else if (TextUtils.isEmpty(verifyCode)) {
                errorTipView.setVisibility(View.VISIBLE);
                errorTipView.setText("请输入正确的验证码");
                return false;
            } else if (TextUtils.isEmpty(activeCode)) {
                errorTipView.setVisibility(View.VISIBLE);
                errorTipView.setText("请输入正确的激活码");
                return false;
            }
        }

        // Reaching here means every checked field was non-empty, so a tip left from an earlier
        // failure is hidden.
        errorTipView.setVisibility(View.GONE);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_device;
    }
}
