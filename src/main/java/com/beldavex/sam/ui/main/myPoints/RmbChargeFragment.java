/*
 * Shows a list of charge options and, when one is tapped, opens a payment-method dialog whose
 * choice goes to a PayListener along with that option's id, coin and money values. The list starts
 * empty, and a MyPointsEventBus event delivered on the main thread replaces the backing list and
 * pushes it into the adapter. The host must call setUserType and setPayListener before the user
 * taps. userType 0 gives a dialog with two buttons that send type codes 2 and 1; any other value
 * gives a dialog whose Pay Now button sends code 3. Event-bus registration lasts from onCreate to
 * onDestroy.
 */
package com.beldavex.sam.ui.main.myPoints;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.adapter.ChargeInfoAdapter;
import com.beldavex.sam.bean.sam.MyPointsBean;
import com.beldavex.sam.bean.sam.MyPointsEventBus;
import com.beldavex.sam.utils.ToastUtil;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.EventBusUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RmbChargeFragment extends Fragment {

    private static final String TAG = "RMBFragment";

    /**
     * Backing data for the list. onMyPointsEvent replaces it wholesale, so the click handlers read
     * the current field and not the list the adapter was built with.
     */
    private List<MyPointsBean.ChargeInfoBean> chargeInfos = new ArrayList<>();

    ListView listView;
    private ChargeInfoAdapter adapter;
    
    /**
     * Receives each chosen payment. It must be set before any item is tapped, because the click
     * handlers call it without a null check.
     */
    private PayListener payListener;
    /**
     * 0 selects the two-button dialog and any other value selects the Pay Now dialog; it is also
     * passed to the adapter on each data update.
     */
    private int userType;

    public static RmbChargeFragment newInstance() {

        return new RmbChargeFragment();
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy, so the subscriber is removed when the fragment is
        // destroyed.
        EventBusUtils.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_rnb, container, false);
        listView = (ListView) contentView.findViewById(R.id.lv_select_num_list);

        // The click handler and adapter are wired as soon as the ListView is found, before the
        // view is returned.
        setupListView();

        return contentView;
    }

    /**
     * Type codes passed to PayListener.pay are 1, 2 or 3. selectedPayType starts at 1 and is
     * overwritten by whichever button is pressed, just before pay is called.
     */
    private final int        wechatPayType  = 1;
    private final int        alipayPayType  = 2;
    private final int        paypalPayType  = 3;
    private       int        selectedPayType = wechatPayType;

    private void setupListView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // position is final so the button handlers below can use it later to index
                // chargeInfos. For example, tapping row 2 and then a button sends the id, coin and
                // getMoney_ios of chargeInfos.get(2), with the money turned into a String.
                if (userType==0) {
                    //----老师端不支持点数充值
                    boolean teacher = App.getInstance().getUserBean().isTeacher();
                    if (teacher) {
                        ToastUtil.show("老师端暂不支持点数充值，如需购买课程请联系校区管理员");
                        return;
                    }

                    final AlertDialog dialog;
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View layout = inflater.inflate(R.layout.fragment_pay_type, null);
                    TextView ali_pay_tv = (TextView) layout.findViewById(R.id.tv_zhifubao);
                    TextView wx_pay_tv = (TextView) layout.findViewById(R.id.tv_weixin);
                    TextView cancelTv = (TextView) layout.findViewById(R.id.tv_cancel);
                    TextView footerView = (TextView) layout.findViewById(R.id.tv_pay_now);
                    // This variant hides the Pay Now button, so a payment starts directly from one
                    // of the two method buttons.
                    footerView.setVisibility(View.GONE);
                    wx_pay_tv.setText(R.string.tenpay);
                    dialog = builder.create();
                    dialog.show();
                    Window dialogWindow = dialog.getWindow();
                    // The layout is installed on the window after show(), since AlertDialog builds
                    // its own content when first shown and would replace a layout set earlier.
                    dialogWindow.setContentView(layout);

                    ali_pay_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // 支付宝支付
                            selectedPayType = alipayPayType;
                            dialog.dismiss();
                            // The dialog is dismissed first, then the id, coin and money are
                            // reported with type code 2.
                            payListener.pay(chargeInfos.get(position).getId(), chargeInfos.get(position)
                                    .getCoin(), String.valueOf(chargeInfos.get(position).getMoney_ios()),
                                    selectedPayType);
                        }
                    });

                    wx_pay_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            selectedPayType = wechatPayType;
                            dialog.dismiss();
                            payListener.pay(chargeInfos.get(position).getId(), chargeInfos.get(position)
                                    .getCoin(), String.valueOf(chargeInfos.get(position).getMoney_ios()),
                                    selectedPayType);
                        }
                    });

                    // Cancel only dismisses; no payment is reported.
                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                } else {

                    // The same layout is reused here: the tv_zhifubao view becomes the PayPal
                    // label, the second method view is hidden, and payment starts from Pay Now.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    LayoutInflater inflater = LayoutInflater.from(getActivity());
                    View layout = inflater.inflate(R.layout.fragment_pay_type, null);
                    TextView payPallTv = (TextView) layout.findViewById(R.id.tv_zhifubao);
                    TextView wx_pay_tv = (TextView) layout.findViewById(R.id.tv_weixin);
                    TextView cancelTv = (TextView) layout.findViewById(R.id.tv_cancel);
                    TextView paynow = (TextView) layout.findViewById(R.id.tv_pay_now);
                    payPallTv.setText(R.string.paypal);
                    paynow.setText("Pay Now");
                    cancelTv.setText("Cancel");
                    wx_pay_tv.setVisibility(View.GONE);
                    final AlertDialog dialog = builder.create();
                    dialog.show();
                    Window dialogWindow = dialog.getWindow();
                    dialogWindow.setContentView(layout);
                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    paynow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Type code 3, reported with the same id, coin and money values as the
                            // other branch.
                            selectedPayType = paypalPayType;
                            dialog.dismiss();
                            payListener.pay(chargeInfos.get(position).getId(), chargeInfos.get(position)
                                    .getCoin(), String.valueOf(chargeInfos.get(position).getMoney_ios()),
                                    selectedPayType);
                        }
                    });


                }
            }
        });
        // Removes the divider between rows.
        listView.setDivider(null);

        // The adapter starts on the empty list; onMyPointsEvent later supplies the real data
        // through setData.
        adapter = new ChargeInfoAdapter(chargeInfos,getLayoutInflater());

        listView.setAdapter(adapter);
    }


    /**
     * Returns two label strings (alipay, tenpay) for userType 0, otherwise a single paypal label.
     * The strings are read through AppStateUtils rather than the fragment's context.
     */
    @NonNull
    private String[] getPayTypeNames() {
        final String[] names;
        if (userType == 0) {
            names = new String[]{AppStateUtils.getString(R.string.alipay), AppStateUtils.getString(R.string.tenpay)};

        } else {
            names = new String[]{AppStateUtils.getString(R.string.paypal)};
        }
        return names;
    }

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyPointsEvent(MyPointsEventBus bus) {
        // The field is replaced, not filled, so later taps index the event's list. The adapter is
        // given both the new list and the current userType.
        chargeInfos = bus.mMyPointsBean;
        adapter.setData(chargeInfos,userType);
    }

    /**
     * Callback implemented by the host. payType is one of the codes 1, 2 or 3 above, and money is
     * the getMoney_ios value as a String.
     */
    public interface PayListener {
        void pay(final String id, String coin, String money, int payType);
    }
}
