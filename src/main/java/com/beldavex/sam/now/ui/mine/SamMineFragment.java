/*
 * Shows an alternative profile page made of fixed layout rows instead of a menu list. initView
 * binds the views, makes this fragment the click listener for each, and hides the points row for
 * teachers according to AppStateUtils. When onVisible runs, name, id and avatar are drawn from the
 * UserBean cached in App and, if logged in, fresh info is requested; the success callback stores
 * the bean and redraws. Clicks go straight to NavigationHelper screens with no login check, except
 * the class entry, which checks login before posting a live event.
 */
package com.beldavex.sam.now.ui.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.now.base.BaseMvpFragment;
import com.beldavex.sam.now.util.NavigationHelper;
import com.beldavex.sam.utils.AnalyticsUtils;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.utils.ImageLoader;
import com.beldavex.sam.utils.LanguageUtils;
import com.beldavex.sam.utils.ToastUtils;

import api3.NetRequest;
import callback.HttpCallback;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SamMineFragment extends BaseMvpFragment implements View.OnClickListener {
private static final String TAG = "SamMineFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sam_mine;
    }

    /**
     * Package-private view fields, all filled by bindViews before setListeners uses them.
     */
    ImageView updateInfoIcon;
    RelativeLayout teachingCentreLayout;
    TextView classText;
    RelativeLayout learnCardLayout;
    RelativeLayout pointsLayout;
    RelativeLayout orderLayout;
    RelativeLayout helpLayout;
    RelativeLayout settingsLayout;
    TextView logoutText;
    TextView userNameText;
    ImageView userHeadImage;
    TextView userIdText;

    @Override
    protected void initView(View view) {
        bindViews(view);
        setListeners();
        // Visibility here is decided by AppStateUtils, while onClick and refreshUserInfo read
        // isTeacher from the cached UserBean.
        if (AppStateUtils.isTeacher()) {
            pointsLayout.setVisibility(View.GONE);
        } else {
            pointsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        refreshUserInfo();
        if (App.getInstance().isLogin()) {
            requestUserInfo();
        }
    }

    private void refreshUserInfo() {
        UserBean userBean = App.getInstance().getUserBean();
        // With no cached bean, the views keep whatever they already show; nothing is cleared.
        if (userBean == null) {
            return;
        }
        //显示头像
        ImageLoader.load(userBean.getAvatar(), userHeadImage);
        userNameText.setText(userBean.getUser_nickname());
        userIdText.setText(userBean.getUid() + "");

        // This only hides the row; nothing in this class sets it back to visible.
        if (!userBean.isTeacher()) {
            teachingCentreLayout.setVisibility(View.GONE);
        }
    }


    private void bindViews(View view) {
        updateInfoIcon = view.findViewById(R.id.id_iv_update_user_info);
        teachingCentreLayout = view.findViewById(R.id.id_rl_jiaoxue_zhongxin);
        classText = view.findViewById(R.id.id_tv_shangke);
        learnCardLayout = view.findViewById(R.id.id_rl_xuexika);
        pointsLayout = view.findViewById(R.id.id_rl_wode_dianshu);
        orderLayout = view.findViewById(R.id.id_rl_wode_dingdan);
        helpLayout = view.findViewById(R.id.id_rl_bangzhu);
        settingsLayout = view.findViewById(R.id.id_rl_shezhi);
        logoutText = view.findViewById(R.id.id_tv_tuichu);
        userNameText = view.findViewById(R.id.id_tv_user_name);
        userHeadImage = view.findViewById(R.id.id_iv_user_head);
        userIdText = view.findViewById(R.id.id_tv_user_id);
    }

    private void setListeners() {
        updateInfoIcon.setOnClickListener(this);
        teachingCentreLayout.setOnClickListener(this);
        classText.setOnClickListener(this);
        learnCardLayout.setOnClickListener(this);
        pointsLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // requireNonNull throws NullPointerException if getActivity returns null when a click
        // arrives, instead of passing null on to NavigationHelper.
        switch (v.getId()) {
            case R.id.id_iv_update_user_info:
                NavigationHelper.toEditInfo(Objects.requireNonNull(getActivity()));
                break;
            case R.id.id_rl_jiaoxue_zhongxin://教学中心
                NavigationHelper.toTeachingCentre(Objects.requireNonNull(getActivity()));
                //需要打点
                AnalyticsUtils.onEvent("event_go_live");
                break;
            case R.id.id_tv_shangke:
                // The only entry here that checks login. It posts a GotoStartLive event on the
                // EventBus and then logs an analytics event.
                if (App.getInstance().isLogin()) {
                    EventBusUtils.post(new Event.GotoStartLive(true));
                    //learn center
                    AnalyticsUtils.onEvent("event_learn_center");
                }

                break;
            case R.id.id_rl_xuexika:
                NavigationHelper.toActivateCard(Objects.requireNonNull(getActivity()));
                break;
            case R.id.id_rl_wode_dianshu:
                // Teachers get a toast and no navigation; initView also hides this row for
                // teachers.
                if (App.getInstance().getUserBean().isTeacher()) {
                    ToastUtils.show("该功能正在研发，敬请期待");
                    return;
                }
                NavigationHelper.toMyPoints(Objects.requireNonNull(getActivity()));
                break;
            case R.id.id_rl_wode_dingdan:
                NavigationHelper.toMyOrders(Objects.requireNonNull(getActivity()));
                break;
            case R.id.id_rl_bangzhu:
                //帮助
                NavigationHelper.openWeb(Objects.requireNonNull(getActivity()), App.helpCenterUrl + "&language=" + !"".equals(LanguageUtils.getLanguage(getActivity())));
                break;
            case R.id.id_rl_shezhi:
                NavigationHelper.toSettings(Objects.requireNonNull(getActivity()));
                break;
            case R.id.id_tv_tuichu:
                NavigationHelper.logout(Objects.requireNonNull(getActivity()));
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    /**
     * Sends the uid and token from App along with this fragment; the result arrives in
     * SamUserInfoCallback.
     */
    private void requestUserInfo() {
        //获取用户信息
        NetRequest.getInstance().getBasicUserInfo(App.getInstance().getUid(), App.getInstance().
                getToken(), this, new SamUserInfoCallback(getActivity()));
    }

    /**
     * Only onSuccess acts. Failures and errors leave the cached bean and the views unchanged.
     */
    private class SamUserInfoCallback extends HttpCallback {

        public SamUserInfoCallback(Context context) {
            super(context);
        }

        /**
         * 成功回调
         */
        @Override
        public void onSuccess(JSONObject data) {
            super.onSuccess(data);
            try {
                // A missing info key throws JSONException, which is printed and leaves the cached
                // bean as it was.
                JSONObject dataJson = data.getJSONObject("info");
                String userJson = AppStateUtils.formatJson(dataJson.toString());
                UserBean userBean = new Gson().fromJson(userJson, UserBean.class);
                // Stored in App before redrawing, since refreshUserInfo reads the bean from there.
                App.getInstance().setUserBean(userBean);
                refreshUserInfo();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int errorNo, String strMsg, String detail) {
        }

        @Override
        public void onError(String failMsg) {
        }
    }
}
