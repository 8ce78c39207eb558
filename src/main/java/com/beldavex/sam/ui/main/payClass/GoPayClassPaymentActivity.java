/*
 * Declares the payment screen's views as package-private fields, which ButterKnife fills from
 * activity_go_pay_class_payment by their ids. The fields must stay non-private and non-static for
 * the binding to assign them. Apart from naming the layout, no logic runs in this class;
 * everything else comes from SimpleActivity.
 */
package com.beldavex.sam.ui.main.payClass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.ui.fragment.attention.AttentionView;

/**
 * The class payment screen: its views, as its view binding binds them.
 */
public class GoPayClassPaymentActivity extends SimpleActivity {

    /**
     * Toolbar title and toolbar, bound like every other field below.
     */
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    /**
     * Class header: avatar, class id, description, and the Chinese and English names further down.
     */
    @BindView(R.id.av_head)
    ImageView mAvHead;
    @BindView(R.id.tv_pay_class_id)
    TextView mTvPayClassId;
    @BindView(R.id.tv_class_description)
    TextView mTvClassDescription;
    /**
     * Point balance and point-pay text.
     */
    @BindView(R.id.tv_my_point)
    TextView mTvMyPoint;
    @BindView(R.id.tv_point_pay)
    TextView mTvPointPay;
    @BindView(R.id.tv_name_cn)
    TextView mTvNameCn;
    @BindView(R.id.tv_name_en)
    TextView mTvNameEn;
    /**
     * Two pay-option rows, each with an icon, a label and a selection mark (IvPaySelOne,
     * IvPaySelTwo).
     */
    @BindView(R.id.rl_pay_one)
    RelativeLayout mRlPayOne;
    @BindView(R.id.iv_pay_one)
    ImageView mIvPayOne;
    @BindView(R.id.tv_pay_one)
    TextView mTvPayOne;
    @BindView(R.id.iv_pay_sel_one)
    ImageView IvPaySelOne;
    @BindView(R.id.view_pay)
    View mViewPay;
    @BindView(R.id.rl_pay_two)
    RelativeLayout mRlPayTwo;
    @BindView(R.id.rl_nomel)
    RelativeLayout mRlNomel;
    @BindView(R.id.iv_pay_two)
    ImageView mIvPayTwo;
    @BindView(R.id.tv_pay_two)
    TextView mTvPayTwo;
    @BindView(R.id.iv_pay_two_sel)
    ImageView IvPaySelTwo;
    /**
     * rl_less_pay, iv_go_to_point and iv_is_use must exist in the layout, or binding fails for the
     * whole screen.
     */
    @BindView(R.id.rl_less_pay)
    RelativeLayout mRlLessPay;
    @BindView(R.id.iv_go_to_point)
    ImageView mIvGoToPoint;
    @BindView(R.id.iv_is_use)
    ImageView mIvIsUse;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.ll_class_title)
    LinearLayout mLlClassTitle;
    /**
     * The follow toggle: setAttention and setAttentionAnimated drive its text and its selected
     * state.
     */
    @BindView(R.id.av_attention)
    AttentionView avAttention;
    /**
     * Coupon row, amount due and is-use text; these ids are looked up like the others.
     */
    @BindView(R.id.rl_coupons)
    RelativeLayout mRlCoupons;
    @BindView(R.id.tv_should_pay)
    TextView mTvShouldPay;
    @BindView(R.id.tv_is_use)
    TextView mTvIsUse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_go_pay_class_payment;
    }
}
