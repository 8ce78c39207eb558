/*
 * Shows the user's profile page: a header with avatar, name and id, a menu list, and visibility
 * that depends on login state. initView binds the views and routes their clicks to onClick.
 * initData builds the seven fixed menu rows and their item-click handler, then draws the page once
 * through refreshUserInfo. When onVisible runs, the page is redrawn from the UserBean cached in
 * App and, if logged in, fresh user info is requested; the success callback stores the new bean
 * and redraws again. refreshUserInfo and showUnloginState add or remove the shared logoutEntity in
 * menuEntities, which keeps menu positions 0 to 7 in line with the item-click switch.
 */
package com.beldavex.sam.now.ui.mine;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.now.base.BaseMvpFragment;
import com.beldavex.sam.now.ui.entity.MineMenuEntity;
import com.beldavex.sam.now.ui.home.adapter.MineMenuAdapter;
import com.beldavex.sam.now.util.NavigationHelper;
import com.beldavex.sam.ui.AboutActivity;
import com.beldavex.sam.utils.AnalyticsUtils;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.AppVersion;
import com.beldavex.sam.utils.ClassNavigator;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.utils.LanguageUtils;
import com.beldavex.sam.utils.ViewUtils;
import com.beldavex.sam.widget.AvatarView;

import api3.NetRequest;
import callback.HttpCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseMvpFragment {
    private ImageView messageIcon;
    private ImageView teachingCentreIcon;
    private ImageView editIcon;
    private ImageView goLiveIcon;
    private AvatarView avatarView;
    private ImageView bgImage;

    private ImageView schoolMenuIcon;
    private ImageView shareIcon;

    private TextView nameText;
    private TextView userIdText;
    private TextView schoolMenuText;
    private TextView versionText;

    private LinearLayout aboutLayout;
    private LinearLayout unloginLayout;
    private LinearLayout userInfoLayout;
    private LinearLayout schoolMenuLayout;

    private RecyclerView menuRecycler;
    private MineMenuAdapter menuAdapter;
    private List<MineMenuEntity> menuEntities;

    private NestedScrollView scrollView;
    private View dividerLine;


    /**
     * The single logout row, reused across refreshes. It is matched by menu name, not by
     * reference, when it is added to or removed from menuEntities. Its name and icon are only set
     * in initData, so the name comparisons rely on initData having run first.
     */
    private MineMenuEntity logoutEntity = new MineMenuEntity();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {

        messageIcon = view.findViewById(R.id.iv_mine_message);
        teachingCentreIcon = view.findViewById(R.id.iv_mine_teaching_centre);
        avatarView = view.findViewById(R.id.iv_avatar);
        goLiveIcon = view.findViewById(R.id.iv_go_live);
        editIcon = view.findViewById(R.id.iv_mine_edit);
        bgImage = view.findViewById(R.id.iv_mine_bg);
        schoolMenuIcon = view.findViewById(R.id.iv_schoole_menu);
        shareIcon = view.findViewById(R.id.iv_mine_share);

        nameText = view.findViewById(R.id.tv_mine_name);
        userIdText = view.findViewById(R.id.tv_mine_userId);
        schoolMenuText = view.findViewById(R.id.tv_schoole_menu);

        aboutLayout = view.findViewById(R.id.ll_mine_about);
        unloginLayout = view.findViewById(R.id.ll_unlogin_layout);
        userInfoLayout = view.findViewById(R.id.ll_userinfo_layout);
        schoolMenuLayout = view.findViewById(R.id.ll_school_menu);

        menuRecycler = view.findViewById(R.id.rv_mine_menu);

        dividerLine = view.findViewById(R.id.view_line);
        scrollView = view.findViewById(R.id.scrollview);
        versionText = view.findViewById(R.id.tv_version_code);

        // Every one of these clicks goes through onClick, which sends a logged-out user to login
        // before looking at which view was tapped.
        messageIcon.setOnClickListener(this);
        teachingCentreIcon.setOnClickListener(this);
        goLiveIcon.setOnClickListener(this);
        editIcon.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        aboutLayout.setOnClickListener(this);
        unloginLayout.setOnClickListener(this);
        schoolMenuLayout.setOnClickListener(this);
        versionText.setText("Version: " + AppVersion.getVersionName());

        nameText.setTypeface(Typeface.DEFAULT);
        userIdText.setTypeface(Typeface.DEFAULT);
        schoolMenuText.setTypeface(Typeface.DEFAULT);
    }

    @Override
    protected void initData() {
        super.initData();
        // Names and icons are paired by index, so both arrays must keep the same length and order.
        // That order fixes the positions the item-click switch uses: 0 card, 1 classes, 2 orders,
        // 3 points, 4 account safety, 5 help, 6 settings.
        String[] menuNames = new String[]{getString(R.string.mine_learn_card_activate), getString(R.string.mine_classs), getString(R.string.mine_order)
        , getString(R.string.mine_point), getString(R.string.mine_account_safety), getString(R.string.mine_helper), getString(R.string.mine_setting)};
        int[] menuIcons = new int[]{R.drawable.ic_mine_menu_card, R.drawable.ic_mine_classs, R.drawable.ic_mine_order
        , R.drawable.ic_mine_point, R.drawable.ic_account_safety, R.drawable.ic_mine_helper, R.drawable.ic_mine_setting};

        // A fresh list is built on each initData. The adapter is handed this same list, so later
        // adds and removes in refreshUserInfo and showUnloginState change what it shows once
        // setNewData is called again.
        menuEntities = new ArrayList<>();
        for (int i = 0; i < menuNames.length; i++) {
            MineMenuEntity menuEntity = new MineMenuEntity();
            menuEntity.setMenuName(menuNames[i]);
            menuEntity.setMenuIcon(menuIcons[i]);
            menuEntities.add(menuEntity);
        }

        // Filled after the fixed rows and not added here; whether the row appears is decided by
        // refreshUserInfo and showUnloginState.
        logoutEntity.setMenuName(getString(R.string.mine_login_out));
        logoutEntity.setMenuIcon(R.drawable.ic_mine_login_out);

        menuAdapter = new MineMenuAdapter();
        menuRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        menuRecycler.setAdapter(menuAdapter);
        menuRecycler.setHasFixedSize(true);
        menuAdapter.setNewData(menuEntities);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //帮助中心，按当前语言拼接链接
                if (5 == position) {
                    // Help is handled before the login check, so it opens for logged-out users
                    // too. If LanguageUtils returns an empty string the link ends in
                    // &language=false; any other value gives &language=true.
                    String helperUrl = App.helpCenterUrl + "&language=";
                    if ("".equals(LanguageUtils.getLanguage(getActivity()))) {
                        helperUrl += "false";
                    } else {
                        helperUrl += "true";
                    }

                    NavigationHelper.openWeb(getActivity(), helperUrl);
                    return;
                }
                // Every other row needs a login; a logged-out tap opens the login screen instead.
                if (!App.getInstance().isLogin()) {
                    ClassNavigator.toLogin(getActivity());
                    return;
                }
                switch (position) {
                    case 0://激活学习卡
                        NavigationHelper.toActivateCard(getActivity());
                        break;
                    case 1://我的课程
                        NavigationHelper.toMyClasses(getActivity());
                        break;
                    case 2://我的订单
                        NavigationHelper.toMyOrders(getActivity());
                        break;
                    case 3://我的点数
                        NavigationHelper.toMyPoints(getActivity());
                        break;
                    case 4://账号安全
                        NavigationHelper.toAccountSafety(getActivity());
                        break;
                    case 6://设置
                        NavigationHelper.toSettings(getActivity());
                        break;
                    // Position 7 exists only while refreshUserInfo has appended logoutEntity after
                    // the seven fixed rows.
                    case 7://退出登录
                        NavigationHelper.logout(getActivity());
                        break;
                    default:
                        break;
                }
            }
        });
        // Draws the header and menu once at setup, so the login-dependent views are set before
        // onVisible runs.
        refreshUserInfo();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // This check comes before the switch, so every view routed here sends a logged-out user to
        // login first.
        if (!App.getInstance().isLogin()) {
            ClassNavigator.toLogin(getActivity());
            return;
        }
        switch (v.getId()) {
            case R.id.iv_mine_message://消息
                NavigationHelper.toMessages(getActivity());
                break;
            case R.id.iv_mine_teaching_centre://教学中心
                NavigationHelper.toTeachingCentre(getActivity());

                //需要打点
                AnalyticsUtils.onEvent("event_go_live");

                break;
            case R.id.iv_go_live://直播
                if (App.getInstance().isLogin()) {
                    // Live starts by posting a GotoStartLive event on the EventBus, not through
                    // NavigationHelper, and the tap is then logged as an analytics event.
                    EventBusUtils.post(new Event.GotoStartLive(true));
                    //learn center
                    AnalyticsUtils.onEvent("event_learn_center");
                }

                break;
            case R.id.iv_avatar:
                break;
            case R.id.iv_mine_edit://编辑资料
                NavigationHelper.toEditInfo(getActivity());
                break;
            case R.id.iv_mine_share://分享用户信息
                // The content shared is the current uid from App.
                String shareContent = App.getInstance().getUid();
                NavigationHelper.toAboutShare(getActivity(), AboutActivity.TYPE_SHARE, "", shareContent);
                break;
            case R.id.ll_mine_about://关于我们
                NavigationHelper.toAbout(getActivity(), AboutActivity.TYPE_ABOUT, "");
                break;
            case R.id.ll_unlogin_layout://登录
                break;
            case R.id.ll_school_menu://学校菜单
                break;
        }
    }


    @Override
    public void onVisible() {
        super.onVisible();
        // The cached bean is drawn right away; the network request below may replace it and redraw
        // when it succeeds.
        refreshUserInfo();
        if (App.getInstance().isLogin()) {
            requestUserInfo();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    /**
     * Sends the uid and token from App along with this fragment; the result arrives in
     * UserInfoCallback.
     */
    private void requestUserInfo() {
        //获取用户信息
        NetRequest.getInstance().getBasicUserInfo(App.getInstance().getUid(), App.getInstance().
                getToken(), this, new UserInfoCallback(getActivity()));
    }

    /**
     * Only onSuccess acts. On failure or error the cached bean and the current views are left as
     * they are.
     */
    private class UserInfoCallback extends HttpCallback {

        public UserInfoCallback(Context context) {
            super(context);
        }

        /**
         * 成功回调
         */
        @Override
        public void onSuccess(JSONObject data) {
            super.onSuccess(data);
            try {
                // Expects the user object under the info key. If the key is missing, getJSONObject
                // throws JSONException, which is printed and leaves the cached bean unchanged.
                JSONObject dataJson = data.getJSONObject("info");
                String userJson = AppStateUtils.formatJson(dataJson.toString());
                UserBean userBean = new Gson().fromJson(userJson, UserBean.class);
                // Stored in App so the refreshUserInfo call below, and later ones, read the new
                // bean.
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

    private void refreshUserInfo() {
        UserBean userBean = App.getInstance().getUserBean();
        // Needs both a cached bean and the login flag; if either is missing, the logged-out state
        // is shown instead.
        if (userBean == null || !App.getInstance().isLogin()) {
            showUnloginState();
            return;
        }
        unloginLayout.setVisibility(View.GONE);
        userInfoLayout.setVisibility(View.VISIBLE);
        dividerLine.setVisibility(View.VISIBLE);

        //显示头像
        Glide.with(App.getInstance()).load(userBean.
                getAvatar()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_avatar_place).error(R.drawable.ic_head_error).priority(Priority.HIGH).dontAnimate().into(avatarView);
        // Set for every logged-in user; the non-teacher branch below overrides it with
        // bg_mine_unlogin.
        bgImage.setBackgroundResource(R.drawable.bg_mine);
        //昵称
        nameText.setText(userBean.getUser_nickname());
        //用户id
        userIdText.setText(userBean.getUid() + "");
        //学校名称
        schoolMenuText.setText(userBean.getSchool_name());
        // For teachers, the teaching-centre icon's selected state mirrors App's isLiving flag.
        if (userBean.isTeacher()) {
            if (App.getInstance().isLiving()) {
                teachingCentreIcon.setSelected(true);
            } else {
                teachingCentreIcon.setSelected(false);
            }
            //显示直播入口
            ViewUtils.setTopMargin(scrollView, App.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_67));
            goLiveIcon.setVisibility(View.VISIBLE);
            teachingCentreIcon.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);

        } else {
            dividerLine.setVisibility(View.GONE);
            bgImage.setBackgroundResource(R.drawable.bg_mine_unlogin);
            ViewUtils.setTopMargin(scrollView, App.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_67));
            goLiveIcon.setVisibility(View.GONE);
            teachingCentreIcon.setVisibility(View.GONE);
        }


        // Looks for the logout row by name and stops at the first match. logoutEntity is appended
        // only when the last index has no match, so repeated refreshes keep a single copy.
        // Example: seven rows without logout, i reaches 6 and the row is appended (size 8); the
        // loop re-reads the size, so i becomes 7, matches logout and breaks. An empty list adds
        // nothing.
        for (int i = 0; i < menuEntities.size(); i++) {
            MineMenuEntity mineMenuEntity = menuEntities.get(i);
            String menuName = mineMenuEntity.getMenuName();
            if (menuName.equals(logoutEntity.getMenuName())) {
                //已包含，不需要添加
                break;
            }

            if (i == menuEntities.size() - 1) {
                //不包含，添加，补充"注销"item
                menuEntities.add(logoutEntity);
            }

        }
        // Re-sends the possibly grown list and forces a full redraw of the rows.
        menuAdapter.setNewData(menuEntities);
        menuAdapter.notifyDataSetChanged();
    }

    private void showUnloginState() {
        // Hides the divider and user info with INVISIBLE, which keeps their space, while the live
        // icon is removed with GONE.
        dividerLine.setVisibility(View.INVISIBLE);
        unloginLayout.setVisibility(View.VISIBLE);
        userInfoLayout.setVisibility(View.INVISIBLE);
        goLiveIcon.setVisibility(View.GONE);
        teachingCentreIcon.setVisibility(View.INVISIBLE);
        // Clears the avatar so a previous user's image is not left in the header.
        avatarView.setAvatarUrl("");
        bgImage.setBackgroundResource(R.drawable.bg_mine_unlogin);
        ViewUtils.setTopMargin(scrollView, App.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_30));
        // Removes every row whose name equals the logout name. With a single logout row at index
        // 7, removing it shrinks the list to 7 and the loop ends.
        for (int i = 0; i < menuEntities.size(); i++) {
            MineMenuEntity mineMenuEntity = menuEntities.get(i);
            String menuName = mineMenuEntity.getMenuName();
            if (menuName.equals(logoutEntity.getMenuName())) {
                menuEntities.remove(i);
            }
        }
        // Hands the trimmed list back to the adapter.
        menuAdapter.setNewData(menuEntities);

    }


}
