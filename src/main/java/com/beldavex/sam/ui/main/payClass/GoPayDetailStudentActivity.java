/*
 * Renders the student payment page for a single course and sends the purchase down one of two
 * routes. onResume starts two parallel requests: loadClassDetail fills the course header and
 * price, and loadUserCoin shows the coin balance and then runs initData, which uses both results
 * to compute requiredPoints and isPointsSufficient. The two selector images toggle isPointsPay,
 * and the pay button reads it: true calls fetchOrderInfo, a WeChat order for the class id; false
 * calls createOrder and then payOrder, a coin purchase. Completion arrives through EventBus
 * (onPaySuccess), the onPayResult override, or onActivityResult, which polls PayPal. Successful
 * paths may call postPayEvents, which broadcasts events chosen by the entrance code.
 */
package com.beldavex.sam.ui.main.payClass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.beldavex.sam.App;
import com.beldavex.sam.AppConfig;
import com.beldavex.sam.R;
import com.beldavex.sam.base.mvpbase.SimpleActivity;
import com.beldavex.sam.bean.ClassOrderBean;
import com.beldavex.sam.bean.PayInfoBean;
import com.beldavex.sam.bean.RechargeJson;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.bean.sam.CourseDetailBean;
import com.beldavex.sam.now.util.ListUtils;
import com.beldavex.sam.ui.main.myPoints.RechargeEvent;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.ClassNavigator;
import com.beldavex.sam.utils.DebugLog;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.utils.ImageLoader;
import com.beldavex.sam.utils.ToastUtil;

import alipay.AliPayConfig;
import alipay.AliPayHelper;
import api3.NetRequest;
import callback.HttpCallback;
import json.GsonHelper;
import paypal.PayPalHelper;
import wxpay.WxPayHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoPayDetailStudentActivity extends SimpleActivity {

    /**
     * These are intent extra keys. The class id itself is read with the literal key "classId", not
     * with one of these constants.
     */
    public static final String EXTRA_PAY_CLASS_BEAN = "PayclassBean";
    public static final String EXTRA_CURRENT_ENTRANCE = "CurrEntrace";
    public static final String EXTRA_PAY_ENTRANCE = "PayEntrace";
    public static final String EXTRA_ORDER_DESC = "ORDER_DESC";
    public static final String EXTRA_MONEY = "MONEY";
    private static final String TAG = "GoPayDetailClass";
    /**
     * onActivityResult finishes the screen when this request code returns RESULT_OK; any other
     * request code is handed to the PayPal result polling.
     */
    static int REQUEST_CODE_PAY = 10;
    /**
     * Holds the entrance code from EXTRA_CURRENT_ENTRANCE, or 0 when it is absent. postPayEvents
     * switches on it, and 0 falls to the default branch, which posts nothing. onActivityResult and
     * queryPayResult have parameters with the same name that shadow this field.
     */
    public int resultCode;
    @BindView(R.id.tv_my_point)
    TextView mTvMyPoint;
    @BindView(R.id.iv_pay_sel_one)
    ImageView IvPaySelOne;
    @BindView(R.id.iv_pay_two_sel)
    ImageView IvPaySelTwo;
    @BindView(R.id.ll_class_series)
    LinearLayout mLlClassSeries;
    @BindView(R.id.tv_class_series)
    TextView mTvClassSeries;
    @BindView(R.id.rl_less_pay)
    RelativeLayout mRlLessPay;
    @BindView(R.id.iv_is_use)
    ImageView mIvIsUse;
    @BindView(R.id.tv_go_to_point)
    TextView tv_go_to_point;
    @BindView(R.id.rl_nomel)
    RelativeLayout mRlNomel;
    @BindView(R.id.rl_pay_one)
    RelativeLayout mRlPayOne;
    @BindView(R.id.rl_pay_two)
    RelativeLayout mRlPayTwo;
    @BindView(R.id.tv_pay_one)
    TextView mTvPayOne;
    @BindView(R.id.tv_pay_two)
    TextView mTvPayTwo;
    @BindView(R.id.iv_pay_one)
    ImageView mIvPayOne;
    @BindView(R.id.iv_pay_two)
    ImageView mIvPayTwo;
    @BindView(R.id.tv_pay_class_id)
    TextView mTvPayClassId;
    @BindView(R.id.av_head)
    ImageView mAvHead;
    @BindView(R.id.tv_name_en)
    TextView mTvNameEn;
    @BindView(R.id.tv_name_cn)
    TextView mTvNameCn;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.tv_class_description)
    TextView mTvClassDescription;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.ll_class_title)
    LinearLayout mLlClassTitle;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    /***
     * 支付类型
     */
    private final int payTypeWechat = 1;
    private final int payTypeAlipay = 2;
    private final int payTypePaypal = 3;
    private final int payTypeOther = 4;
    /***
     * 支付类型的确认
     */
    private int payType = payTypeAlipay;
    private String orderDesc = null;
    private String money = null;
    private int payStatus = 0;
    private AliPayHelper aliPayHelper;
    private WxPayHelper weChatPayHelper;

    /**
     * Polling timestamps for queryPayResult; onPending compares queryCheckTime against
     * queryStartTime to decide whether to retry.
     */
    private long queryStartTime;
    private long queryCheckTime;
    /**
     * Created in initEventAndData and bound to that thread's looper; it schedules the one-second
     * PayPal result retries.
     */
    private Handler handler;

    private CourseDetailBean courseDetail;
    private String classId;
    private PayInfoBean payInfo;
    /**
     * Starts true, so before either selector is tapped the pay button goes to fetchOrderInfo with
     * the class id.
     */
    private boolean isPointsPay = true;
    /**
     * Recomputed by computeRequiredPoints and cleared by the mRlPayTwo click. submitOrder uses it
     * to choose between sending requiredPoints and "0", and between finishing at once and going on
     * to an external payment.
     */
    private boolean isPointsSufficient = true;
    /**
     * Coin cost of the course as computed by computeRequiredPoints from the price and a
     * multiplier; it stays 0 until that runs.
     */
    private int requiredPoints = 0;

    private float price;
    private boolean isRmbPayment;

    private RechargeJson rechargeJson;

    private String payButtonText;
    private String userCoin;

    /**
     * Overwritten by submitOrder with the first order's order_desc whenever the server returns
     * one.
     */
    private String lastOrderDesc = "";

    /**
     * Sets up the screen once: the handler, the EventBus registration and the toolbar, the class
     * id and entrance code from the intent, and the click listeners. Network loading is left to
     * onResume, so coming back from a payment app refreshes both the course and the balance.
     */
    @Override
    protected void initEventAndData() {

        handler = new Handler();
        // Registration happens before any request is sent, so the @Subscribe methods below can
        // receive events posted during this screen's lifetime.
        EventBusUtils.register(this);

        setupToolbar(mToolBar, mToolbarTitle, AppStateUtils.getString(R.string.pay_titilee), false);
        classId = getIntent().getStringExtra("classId");
        resultCode = getIntent().getIntExtra(EXTRA_CURRENT_ENTRANCE, 0);

        bindClickListeners();
    }

    /**
     * Reads the order extras, creates the Alipay and WeChat helpers, and fetches the course. On
     * success it fills courseDetail, which computeRequiredPoints, selectCashPay, submitOrder and
     * postPayEvents all read. Errors only close the loading dialog. Because onResume calls this on
     * every resume, the helpers are recreated each time.
     */
    private void loadClassDetail(String classId) {
        orderDesc = getIntent().getStringExtra(EXTRA_ORDER_DESC);
        money = getIntent().getStringExtra(EXTRA_MONEY);
        aliPayHelper = new AliPayHelper(this);
        weChatPayHelper = new WxPayHelper(this);

        // This dialog and the one started by loadUserCoin are dismissed separately by their own
        // callbacks.
        showLoadingDialog(AppStateUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().getCourseDetail(classId, getUid(), getUserToken(), this, new HttpCallback(this) {

            @Override
            public void onError(int code, String msg, String datas) {
                super.onError(code, msg, datas);
                dismissLoadingDialog();
            }

            @Override
            public void onNetError(String code) {
                super.onNetError(code);
                dismissLoadingDialog();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    dismissLoadingDialog();
                    // The bean is parsed from the "info" field. A null result returns early and
                    // leaves the views unchanged; a missing field throws, and the catch below
                    // prints the exception.
                    courseDetail = GsonHelper.fromJson(jsonObject.getString("info"), CourseDetailBean.class);
                    if (courseDetail == null) {
                        return;
                    }

                    ImageLoader.load(courseDetail.getLogo(), mAvHead, 4);

                    tv_title.setText(courseDetail.getClass_short_desc());
                    mTvTotalPrice.setText("¥ " + courseDetail.getPrice() );
                    mTvTotalPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // The description is built as intro + ", " + valid days + "天"; for an intro
                    // "Grammar" and 30 valid days it shows "Grammar, 30天".
                    mTvClassDescription.setText(courseDetail.getClass_intro() + ", " + courseDetail.getValid_days() + "天");
                    // Two spaces separate the label from the currency sign. For price 99 the text
                    // is "实付  ¥99", seven characters long, so the label covers 0–2 and the price
                    // part covers 2–7, including the spaces and ¥.
                    String paidText = "实付  ¥" + courseDetail.getPrice();
                    SpannableString spannableString = new SpannableString(paidText);
                    ForegroundColorSpan labelColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_333333));
                    ForegroundColorSpan priceColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.red_color));
                    // The label characters 0..2 are dark grey; everything from index 2 to the end,
                    // the spaces included, is red.
                    spannableString.setSpan(labelColorSpan, 0, "实付".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(priceColorSpan, "实付".length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Passing true to AbsoluteSizeSpan gives the sizes in dp. The label is 14 dp
                    // regular and the amount is 20 dp bold, so the amount stands out.
                    spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, "实付".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new AbsoluteSizeSpan(20, true), "实付".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TypefaceSpan("default"), 0, "实付".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new TypefaceSpan("default-bold"), "实付".length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_price.setText(spannableString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both loads run on every resume and complete in any order. initData, started from the balance
     * callback, relies on courseDetail, which the other request may not have filled yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadClassDetail(classId);
        loadUserCoin();
    }

    /**
     * Runs after every successful balance load. It re-binds the mRlPayTwo click and sets the
     * WeChat icon and label. computeRequiredPoints reads courseDetail and userCoin; any exception
     * from a null detail or an unparsable number is caught here and printed, and the previous
     * requiredPoints and isPointsSufficient values stay in place.
     */
    private void initData() {
        try {
            // Tapping this row only clears isPointsSufficient. It does not change isPointsPay, so
            // the pay button's route stays the same.
            mRlPayTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPointsSufficient = false;
                }
            });

            mIvPayTwo.setImageResource(R.drawable.wechat_pay);
            mTvPayTwo.setText(AppStateUtils.getString(R.string.tenpay));
            isRmbPayment = true;
            computeRequiredPoints();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the course price into a coin amount and sets isPointsSufficient. The float result is
     * truncated by the int cast: with a multiplier of 10, a price of 9.99 gives 99.9, stored as 99
     * points. Every multiplier string goes through Integer.parseInt, so it must be a whole number.
     */
    private void computeRequiredPoints() {
        // getPrice goes through String.valueOf and then Float.parseFloat, so the price must be a
        // plain decimal string, such as "99" or "9.9".
        price = Float.parseFloat(String.valueOf(courseDetail.getPrice()));

        if (isRmbPayment) {
            requiredPoints = (int) (price * Integer.parseInt(AppConfig.defaultPlayMode));
        } else {
            // Without RMB pricing, the USD exchange rate from the app config is used when it is
            // present and not empty; a missing config or an empty rate falls back to
            // AppConfig.defaultSpeed.
            if (App.getInstance().getConfig() != null) {
                if (!TextUtils.isEmpty(App.getInstance().getConfig().exchange_rate_usd)) {
                    requiredPoints = (int) (price * Integer.parseInt(App.getInstance().getConfig().exchange_rate_usd));
                } else {
                    requiredPoints = (int) (price * Integer.parseInt(AppConfig.defaultSpeed));
                }
            } else {
                requiredPoints = (int) (price * Integer.parseInt(AppConfig.defaultSpeed));
            }
        }

        String payFull1 = AppStateUtils.getString(R.string.q_points) + " " + requiredPoints + " " + AppStateUtils.getString(R.string.points2);
        SpannableStringBuilder slBldr = new SpannableStringBuilder(payFull1);

        ForegroundColorSpan pblModeForegroundColorSpan1 = new ForegroundColorSpan(AppStateUtils.getColor(R.color.black));
        slBldr.setSpan(pblModeForegroundColorSpan1, (AppStateUtils.getString(R.string.q_points) + " ").length(), (AppStateUtils.getString(R.string.q_points) + requiredPoints + " ").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The comparison is strict, so a balance equal to the requirement counts as insufficient.
        // For example, 99 coins against 99 required points gives false. userCoin must parse as an
        // int; a decimal string throws and is caught in initData.
        isPointsSufficient = Integer.parseInt(userCoin) > requiredPoints;
    }

    /**
     * Binds the controls once from initEventAndData. The two selectors only flip isPointsPay and
     * their images, and the pay button reads that flag at click time.
     */
    private void bindClickListeners() {
        payButtonText = AppStateUtils.getString(R.string.immediately_pay);

        // IvPaySelTwo selects the WeChat-order route (isPointsPay true), and mIvIsUse selects the
        // coin-order route (isPointsPay false).
        IvPaySelTwo.setOnClickListener(this::selectPointsPay);

        mIvIsUse.setOnClickListener(this::selectCashPay);

        // 积分/现金确认支付
        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True sends the class id to the WeChat ordering call. False creates a server
                // order and pays it with coins through createOrder and payOrder.
                if (isPointsPay) {
                    fetchOrderInfo(classId);
                } else {
                    createOrder();
                }
            }
        });
        tv_go_to_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassNavigator.goToPoints(GoPayDetailStudentActivity.this);

            }
        });
        mLlClassTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void selectPointsPay(View view) {
        IvPaySelTwo.setImageResource(R.drawable.sel_pay);
        mIvIsUse.setImageResource(R.drawable.user_paint_off);
        isPointsPay = true;
    }

    /**
     * Switches the images and the flag before checking anything, so the coin route is selected
     * even when the balance is short. The check compares the raw coin balance with the course
     * price itself, not with requiredPoints. For example, a balance of "50" and a price of "99"
     * shows point_not_pay. Missing data or negative numbers skip the warning.
     */
    private void selectCashPay(View view) {
        IvPaySelTwo.setImageResource(R.drawable.user_paint_off);
        mIvIsUse.setImageResource(R.drawable.sel_pay);
        isPointsPay = false;
        if (userCoin == null || courseDetail == null || Double.parseDouble(userCoin) < 0 || Double.parseDouble(courseDetail.getPrice()) < 0) {
            return;
        }

        if (Double.parseDouble(userCoin) < Double.parseDouble(courseDetail.getPrice())) {
            ToastUtil.showRes(R.string.point_not_pay);
        }

    }

    /**
     * First step of the coin purchase. The server creates an order for classId, and its order_id
     * is passed to payOrder. Errors go only to the base HttpCallback handling.
     */
    private void createOrder() {
        NetRequest.getInstance().makeCourseOrder(App.getInstance().getUid(),
                App.getInstance().getToken(),
                classId,
                GoPayDetailStudentActivity.this,
                new HttpCallback(this.mActivity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);

                        try {
                            // Reading "info" with getString and parsing it again accepts info sent
                            // either as a nested object or as a JSON-encoded string. A missing
                            // order_id throws JSONException, which is printed, and no payment
                            // follows.
                            String info = jsonObject.getString("info");
                            JSONObject jsonObject1 = new JSONObject(info);
                            String orderId = jsonObject1.getString("order_id");
                            payOrder(orderId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg, String datas) {
                        super.onError(code, msg, datas);
                    }
                });
    }

    /**
     * Second step of the coin purchase. It charges the given order in coins and, on success, shows
     * a toast and opens PaySuccessActivity. This screen stays open underneath.
     */
    private void payOrder(String orderId) {
        NetRequest.getInstance().coinBuyCourse(App.getInstance().getUid(),
                App.getInstance().getToken(),
                orderId,
                GoPayDetailStudentActivity.this,
                new HttpCallback(this.mActivity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        AppStateUtils.showToast(R.string.pay_success);
                        Intent intent = new Intent(GoPayDetailStudentActivity.this, PaySuccessActivity.class);
                        startActivity(intent);

                    }

                    @Override
                    public void onError(int code, String msg, String datas) {
                        super.onError(code, msg, datas);
                    }
                });
    }

    /**
     * Places an order for the course, sending requiredPoints as the coin amount when the balance
     * suffices and "0" otherwise. The response decides what happens next: either finish at once,
     * or hand the order_desc to WeChat or PayPal. The dialog passed in is dismissed only on
     * success. This method needs courseDetail to be loaded.
     */
    private void submitOrder(DialogInterface dialog) {

        NetRequest.getInstance().classOrder(App.getInstance().getUid(),
                String.valueOf(courseDetail.getClass_id()),
                App.getInstance().getToken(),
                isPointsSufficient ? requiredPoints + "" : "0",
                this.mActivity,
                new HttpCallback(this.mActivity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);
                        dialog.dismiss();

                        // 积分足够直接完成，不足则按支付类型去支付
                        ClassOrderBean classOrderBean = gson.fromJson(jsonObject.toString(), ClassOrderBean.class);

                        // Only the first entry of the info list is used. Its order_desc is kept in
                        // lastOrderDesc and is the identifier passed on to the external payment.
                        if (!ListUtils.isEmpty(classOrderBean.info)) {
                            if (classOrderBean.info.get(0) != null) {
                                lastOrderDesc = classOrderBean.info.get(0).order_desc;
                            }
                        }

                        // 积分足够.
                        if (isPointsSufficient) {
                            // Before the result toast, this notifies listeners to stop their
                            // timers and broadcasts the entrance-specific events.
                            EventBusUtils.post(new Event.PayToStopTimeEvent());
                            postPayEvents();
                            try {
                                // A remaining money above zero shows pay_error, while zero shows
                                // pay_success. For example, "0.00" counts as success and "5" as an
                                // error. An unparsable or missing value also falls back to
                                // pay_success. In every case the screen finishes afterwards.
                                double money = Double.parseDouble(classOrderBean.info.get(0).money);
                                if (money > 0) {
                                    AppStateUtils.showToast(R.string.pay_error);
                                } else {
                                    AppStateUtils.showToast(R.string.pay_success);
                                }
                            } catch (Exception e) {
                                AppStateUtils.showToast(R.string.pay_success);
                            }
                            finish();
                        } else {

                            // With too few coins, the WeChat type re-enters fetchOrderInfo with
                            // the order_desc, and any other type pays the order's money through
                            // PayPal.
                            if (payType == payTypeWechat) {
                                fetchOrderInfo(classOrderBean.info.get(0).order_desc);

                            } else {
                                PayPalHelper.getInstance().pay(mActivity, classOrderBean.info.get(0).order_desc, classOrderBean.info.get(0).money);
                            }

                        }
                    }

                    @Override
                    public void onError(int code, String msg, String datas) {
                        super.onError(code, msg, datas);
                    }
                });
    }

    /**
     * 微信下单，然后去支付
     */
    private void fetchOrderInfo(String class_Id) {
        // The argument is whatever identifier the caller has: the pay button passes the class id,
        // while submitOrder passes an order_desc. The response's info object goes straight to the
        // WeChat helper.
        NetRequest.getInstance().buyCourseWx(
                App.getInstance().getUid(),
                App.getInstance().getToken(),
                class_Id,
                this.mActivity,
                new HttpCallback(this.mActivity) {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        super.onSuccess(jsonObject);

                        try {
                            // getJSONObject throws JSONException when "info" is missing or is not
                            // an object. The catch prints it, and no payment starts.
                            JSONObject info = jsonObject.getJSONObject("info");

                            if (info != null) {
                                weChatPayHelper.pay(info);
                            } else {
                                ToastUtil.showText("服务器数据异常");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg, String datas) {
                        super.onError(code, msg, datas);
                    }
                });
    }

    /**
     * Fetches the user's coin balance and, on success, shows it and runs initData. This means
     * requiredPoints and isPointsSufficient are recomputed after every resume, but only once the
     * balance has arrived.
     */
    private void loadUserCoin() {
        showLoadingDialog(AppStateUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().getChargeRules(getUid(), getUserToken(), this, new HttpCallback(this) {
            @Override
            public void onError(int code, String msg, String datas) {
                super.onError(code, msg, datas);
                dismissLoadingDialog();
            }

            @Override
            public void onNetError(String code) {
                super.onNetError(code);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                try {
                    dismissLoadingDialog();
                    JSONObject jsonObject1 = jsonObject.getJSONObject("info");
                    if (jsonObject1 == null) {
                        return;
                    }
                    // The balance is kept as the raw string. computeRequiredPoints parses it as an
                    // int, and selectCashPay parses it as a double.
                    userCoin = jsonObject1.getString("userCoin");
                    mTvMyPoint.setText(userCoin + " 点");
                    mTvMyPoint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    DebugLog.d("userCoin=====> " + userCoin);

                    initData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 上报支付事件
     */
    private void postPayEvents() {
        // Switches on the entrance code kept from the intent. Codes 100 and 201 post a sticky
        // DetailPayEvent and call handleResultCode(0); 303 calls handleResultCode(303); 301 posts
        // PayAndCloseEvent; 202, 302 and 400–403 post only the sticky DetailPayEvent; any other
        // code, including the default 0, posts nothing.
        switch (resultCode) {
            case 100:
            case 201:
                // Because the event is posted sticky, a subscriber that registers later still
                // receives it. The course's class id from courseDetail and the classId extra are
                // both sent, so courseDetail must already be loaded.
                EventBusUtils.postSticky(new Event.DetailPayEvent(String.valueOf(courseDetail.getClass_id()), classId, "1"));
                handleResultCode(0);
                break;
            case 303:
                handleResultCode(303);
                break;
            case 301:
                EventBusUtils.post(new Event.PayAndCloseEvent(resultCode));
                break;
            case 202:
            case 302:
            case 400:
            case 401:
            case 402:
            case 403:
                EventBusUtils.postSticky(new Event.DetailPayEvent(String.valueOf(courseDetail.getClass_id()), classId, "1"));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayAndClose(Event.PayAndCloseEvent payEvent) {

    }

    /**
     * Runs on the main thread. Only action 0 counts as success: it shows the toast and opens
     * PaySuccessActivity, and unlike onPayResult it does not finish this screen or post the pay
     * events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(Event.PaySuccess payEvent) {
        if (payEvent.action == 0) {
            AppStateUtils.showToast(R.string.pay_success);
            Intent intent = new Intent(GoPayDetailStudentActivity.this, PaySuccessActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Callback from the base activity. A true first argument runs the full success path:
     * stop-timer event, entrance events, toast, then finish. False is ignored.
     */
    @Override
    public void onPayResult(boolean format, String order) {
        if (format) {
            EventBusUtils.post(new Event.PayToStopTimeEvent());
            postPayEvents();
            AppStateUtils.showToast(R.string.pay_success);
            finish();
        }
    }

    /**
     * Checks the server switches for the selected method, where only the exact string "1" means
     * enabled, and shows the matching "not open" toast otherwise. rechargeJson must already have
     * been loaded by loadRechargeConfig; PayPal and other types return false without a toast.
     */
    private boolean isPaymentEnabled() {
        if (payType == payTypeAlipay) {
            // 支付宝支付
            if (rechargeJson.aliapp_switch.equals("1")) {
                return true;
            } else {
                AppStateUtils.showToast(R.string.alipay_noopen);
                return false;
            }
        } else if (payType == payTypeWechat) {
            // 微信支付
            if (rechargeJson.wx_switch.equals("1")) {
                return true;
            } else {
                AppStateUtils.showToast(R.string.tenpay_noopen);
                return false;
            }
        }
        return false;
    }

    /**
     * Loads the payment configuration from the first element of the returned array. It broadcasts
     * it as a RechargeEvent and copies the WeChat app id and Alipay partner, seller and key into
     * the static config holders. It also initialises PayPalHelper with the sandbox flag and the
     * live and sandbox credentials.
     */
    private void loadRechargeConfig() {
        showLoadingDialog(AppStateUtils.getString(R.string.please_wait), false);
        NetRequest.getInstance().getBalance(getUid(), getUserToken(), this, new HttpCallback(this) {
            @Override
            public void onError(int code, String msg, String datas) {
                super.onError(code, msg, datas);
                dismissLoadingDialog();
            }

            @Override
            public void onNetError(String code) {
                super.onNetError(code);
                dismissLoadingDialog();
            }

            @Override
            public void onArraySuccess(JSONArray jsonArray) {
                super.onArraySuccess(jsonArray);
                try {
                    dismissLoadingDialog();
                    // Only index 0 of the array is read. An empty array throws JSONException,
                    // which is printed, and nothing is configured.
                    rechargeJson = new Gson().fromJson(jsonArray.getString(0), RechargeJson.class);
                    EventBusUtils.post(new RechargeEvent(rechargeJson));
                    AppConfig.weChatAppId = rechargeJson.wx_appid;
                    AliPayConfig.partner = rechargeJson.aliapp_partner;
                    AliPayConfig.sellerId = rechargeJson.aliapp_seller_id;
                    AliPayConfig.key = rechargeJson.aliapp_key_android;
                    PayPalHelper.init(GoPayDetailStudentActivity.this, rechargeJson.paypal_sandbox, rechargeJson.paypal_live_client, rechargeJson.paypal_sanbox_client, rechargeJson.paypal_live_secret, rechargeJson.paypal_sanbox_secret);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called when a started activity returns. RESULT_OK for REQUEST_CODE_PAY closes the screen;
     * every other combination, including cancelled results, is passed to PayPal result handling.
     * The resultCode parameter here is the activity result, not the entrance-code field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.v(getClass().getSimpleName(), "onActivityResult");
        if (Activity.RESULT_OK == resultCode) {
            if (REQUEST_CODE_PAY == requestCode) {
                finish();
            } else {
                queryPayResult(requestCode, resultCode, data);
            }
        } else {
            queryPayResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes the activity result to PayPalHelper and reacts to its outcome. Success runs the same
     * path as onPayResult, and failure and cancel show their toasts. Invalid and closed results
     * only dismiss the dialog, while a pending result retries this method.
     */
    private void queryPayResult(final int requestCode, final int resultCode, final Intent data) {

        showLoadingDialog(AppStateUtils.getString(R.string.please_wait_query), false);

        // This is reset on every call, including each scheduled retry, and onPending measures
        // elapsed time from this value.
        queryStartTime = System.currentTimeMillis();

        PayPalHelper.getInstance().handleResult(mActivity, requestCode, resultCode, data, new PayPalHelper.ResultCallback() {
            @Override
            public void onSuccess() {
                dismissLoadingDialog();
                EventBusUtils.post(new Event.PayToStopTimeEvent());
                postPayEvents();
                AppStateUtils.showToast(R.string.pay_success);
                finish();
            }

            @Override
            public void onFailed() {
                AppStateUtils.showToast(R.string.pay_error);
                dismissLoadingDialog();
            }

            @Override
            public void onCancel() {
                AppStateUtils.showToast(R.string.pay_cancel);
                dismissLoadingDialog();
            }

            @Override
            public void onInvalid() {
                dismissLoadingDialog();
            }

            @Override
            public void onClosed() {
                dismissLoadingDialog();
            }

            @Override
            public void onPending() {
                queryCheckTime = System.currentTimeMillis();
                // At 60000 ms or more after queryStartTime, the result is reported as a failure
                // through onFailed. Otherwise the same activity result is queried again after 1000
                // ms on the main handler, and the loading dialog stays visible.
                if (queryCheckTime - queryStartTime >= 60000) {// 1分钟
                    onFailed();
                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryPayResult(requestCode, resultCode, data);
                        }
                    }, 1000);
                }
            }
        });
    }

    private void handleResultCode(int resultCode) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_go_pay_detailstudent;
    }
}
