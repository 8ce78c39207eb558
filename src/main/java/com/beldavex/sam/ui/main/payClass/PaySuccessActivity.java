/*
 * Shows the pay-success layout with a toolbar titled from R.string.pay_titilee.
 */
package com.beldavex.sam.ui.main.payClass;

import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;

/**
 * Tells the user that the payment went through.
 */
public class PaySuccessActivity extends SimpleActivity {

    @Override
    protected void initEventAndData() {
        setupToolbar(findViewById(R.id.tool_bar), findViewById(R.id.toolbar_title), getString(R.string.pay_titilee), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }
}
