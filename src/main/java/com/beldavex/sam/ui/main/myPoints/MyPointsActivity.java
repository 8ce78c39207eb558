/*
 * Shows a loading dialog while the charge rules load. It then puts either the empty fragment or a
 * RmbChargeFragment into fl_points, and for the charge fragment posts the rules on the event bus.
 * The charge fragment calls back into pay(), which places the order through one of two server
 * calls and hands the answer to a pay helper. A single callback object serves both calls; which
 * helper runs depends on the onSuccess overload that HttpCallback invokes.
 */
package com.beldavex.sam.ui.main.myPoints;

import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.bean.sam.MyPointsBean;
import com.beldavex.sam.bean.sam.MyPointsEventBus;
import com.beldavex.sam.now.util.ListUtils;
import com.beldavex.sam.utils.EventBusUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import alipay.AliPayHelper;
import api3.NetRequest;
import callback.HttpCallback;
import json.GsonHelper;
import wxpay.WxPayHelper;

/**
 * The points screen: it loads the charge rules and shows their packages in RmbChargeFragment
 * (MyPointsEmptyFragment when there are none); the package and pay method picked there are
 * ordered and handed to WeChat or Alipay.
 */
public class MyPointsActivity extends SimpleActivity implements RmbChargeFragment.PayListener {

    @Override
    protected void initEventAndData() {
        setupToolbar(findViewById(R.id.tool_bar), findViewById(R.id.toolbar_title), getString(R.string.mine_point), false);
        showLoadingDialog(getString(R.string.please_wait), false);
        NetRequest.getInstance().getChargeRules(getUid(), getUserToken(), this, new HttpCallback(this) {
            @Override
            public void onSuccess(JSONObject data) {
                dismissLoadingDialog();
                MyPointsBean points = GsonHelper.fromJson(data.optString("info"), MyPointsBean.class);
                // A null result and an empty rules list both count as having no packages.
                boolean none = points == null || ListUtils.isEmpty(points.rules);
                RmbChargeFragment charge = RmbChargeFragment.newInstance();
                // The charge fragment is always created and given this listener, but it is only
                // placed when there are rules.
                charge.setPayListener(MyPointsActivity.this);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_points, none ? new MyPointsEmptyFragment() : charge).commitNow();
                if (!none) {
                    EventBusUtils.post(new MyPointsEventBus(points.rules));
                }
            }
        });
    }

    /** payType 1 is WeChat, 2 Alipay. */
    @Override
    public void pay(String id, String coin, String money, int payType) {
        // The WeChat order is answered with an object, and its info goes to WxPayHelper. The
        // Alipay order is answered with an array, and its first element goes to AliPayHelper.
        HttpCallback order = new HttpCallback(this) {
            @Override
            public void onSuccess(JSONObject data) {
                new WxPayHelper(MyPointsActivity.this).pay(data.optJSONObject("info"));
            }

            @Override
            public void onSuccess(JSONArray info) {
                new AliPayHelper(MyPointsActivity.this).pay(info.optJSONObject(0));
            }
        };
        // Any payType other than 1 takes the Alipay route, e.g. 2.
        if (payType == 1) {
            // The argument order differs between the two calls: here it is money, then coin, then
            // payType as a string, while getAliOrder takes id, then coin, then money.
            NetRequest.getInstance().chargeWx(getUid(), getUserToken(), money, coin, String.valueOf(payType), this, order);
        } else {
            NetRequest.getInstance().getAliOrder(getUid(), id, coin, money, this, order);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_points;
    }
}
