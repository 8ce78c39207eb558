/*
 * Side menu that shows a school list and account actions, and changes both depending on whether a
 * user is logged in. On each resume, onResume reads the login state and user. initView then
 * decides which rows show, and updateMenu fills schoolList. For visitors updateMenu builds two
 * local rows; for logged-in users it fetches schools from the server into the same list, which the
 * adapter created in initAdapter displays. Tapping a list item posts OPEN_SCHOOL_TAG on the event
 * bus and closes the menu, but a logged-in user switching school closes only after an
 * updateUserSchool request succeeds.
 */
package com.beldavex.sam.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import callback.HttpCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.adapter.MySchoolAdapter;
import com.beldavex.sam.base.BaseOpenLiveActivity;
import com.beldavex.sam.bean.MyBean.CooperationSchoolBean;
import com.beldavex.sam.bean.MyBean.MessageBean;
import com.beldavex.sam.bean.SchoolListBean;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.utils.AppRouter;
import com.beldavex.sam.utils.ToastUtil;
import com.beldavex.sam.utils.ClassNavigator;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.widget.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api3.NetRequest;
import json.JsonListParser;

/**
 * Implements the adapter's item click listener, so taps on school rows arrive in onItemClick
 * rather than in onViewClicked.
 */
public class MainMenuActivity extends BaseOpenLiveActivity implements BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "MainMenuActivity";
    @BindView(R.id.tv_menu_me)
    TextView menu;
    @BindView(R.id.rv_main_scroll)
    MyRecyclerView mRvMainScroll;
    @BindView(R.id.rl_menu_school)
    RelativeLayout mRlMenuSchool;
    @BindView(R.id.rl_menu_out)
    RelativeLayout mRlMenuOut;
    @BindView(R.id.iv_menu_login)
    ImageView mLoginImage;
    @BindView(R.id.tv_menu_login)
    TextView mLogin;
    @BindView(R.id.rl_menu_login)
    RelativeLayout mLoginLayout;
    @BindView(R.id.rl_menu_me)
    RelativeLayout mUserLayout;


    /**
     * Given to schoolAdapter in initAdapter and refilled in place by the loading methods, each of
     * which calls notifyDataSetChanged after changing it.
     */
    private List<SchoolListBean> schoolList = new ArrayList<>();
    private MySchoolAdapter schoolAdapter;
    /**
     * Cached in onResume for the click handlers; updateMenu and onItemClick ask App.hasLoginUser
     * directly instead.
     */
    private boolean isLoggedIn;
    private UserBean user;
    /**
     * Row last tapped, kept in a field because the updateUserSchool callback reads its logo, names
     * and id after the request returns.
     */
    private SchoolListBean selectedSchool;
    /**
     * First row for visitors who already have a school; initAdapter replaces it with one whose
     * names are the localized courses string.
     */
    private SchoolListBean coursesItem = new SchoolListBean();


    SchoolListBean defaultSchool = new SchoolListBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_menu;
    }

    @Override
    public void initData() {
        initAdapter();
    }

    /**
     * Creates schoolAdapter, which both school-loading paths use, so this must have run before
     * updateMenu is reached from onResume.
     */
    public void initAdapter() {
        mRvMainScroll.setLayoutManager(new LinearLayoutManager(mContext));
        schoolAdapter = new MySchoolAdapter(schoolList);
        mRvMainScroll.setAdapter(schoolAdapter);
        schoolAdapter.setOnItemClickListener(this);

        coursesItem = new SchoolListBean();
        coursesItem.name = AppStateUtils.getString(R.string.abc_courses);
        coursesItem.name_en = AppStateUtils.getString(R.string.abc_courses);
        coursesItem.school = "";

    }
    @Override
    protected void onResume() {
        // Login state and user are read again on every resume, so changes made while this screen
        // was paused show up; initView needs user set first, because it checks isTeacher.
        super.onResume();
        isLoggedIn = AppStateUtils.isLoggedIn();
        user = App.getInstance().getUserInfo();
        initView();

        updateMenu();


    }

    /**
     * Visitors get the list rebuilt here; a logged-in user's schools are loaded behind the loading
     * dialog.
     */
    private void updateMenu() {
        // The school section is made visible on both paths; refreshSchoolList repeats the same
        // check for when it is called on its own.
        if (!AppStateUtils.isVisible(mRlMenuSchool)) {
            mRlMenuSchool.setVisibility(View.VISIBLE);
        }
        if (!App.getInstance().hasLoginUser()) {
            refreshSchoolList();
        } else {
            // The loading dialog opened here is closed in each of the three callbacks of
            // loadUserSchools.
            showLoadingDialog(AppStateUtils.getString(R.string.brvah_loading), false);
            loadUserSchools();
        }

    }

    /** The logged-in user's schools (info[0]) become the list. */
    private void loadUserSchools() {
        NetRequest.getInstance().getCooperationSchool(App.getInstance().getUid(), mContext, new HttpCallback(mContext) {
            @Override
            public void onSuccess(JSONArray info) {
                MainMenuActivity.this.dismissLoadingDialog();
                // Cleared before parsing, so if the JSON cannot be read the list stays empty and
                // the adapter is still told to redraw.
                schoolList.clear();
                try {
                    // The school array arrives as a JSON string in element 0 of info and is parsed
                    // into CooperationSchoolBean items.
                    schoolList.addAll(JsonListParser.parseList(info.getString(0), CooperationSchoolBean.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                schoolAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String msg, String msgEn) {
                super.onError(code, msg, msgEn);
                MainMenuActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                MainMenuActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds the visitor list of two rows. With no saved school (null, or an empty school id) it
     * uses a fresh courses row plus a select-school placeholder and sets noSchool to true.
     * Otherwise it uses coursesItem followed by App.visitorSchool itself.
     */
    private void refreshSchoolList() {
        SchoolListBean school = App.visitorSchool;

        if (!AppStateUtils.isVisible(mRlMenuSchool)) {
            mRlMenuSchool.setVisibility(View.VISIBLE);
        }
        if (school == null || TextUtils.isEmpty(school.school)) {
            // The no-school branch redraws once after clearing and again after adding; the other
            // branch redraws only after adding.
            if (!schoolList.isEmpty()) {
                schoolList.clear();
                schoolAdapter.notifyDataSetChanged();
            }
            schoolAdapter.setNoSchool(true);
            schoolList.add(createCoursesItem());
            schoolList.add(createSelectSchoolItem());
            schoolAdapter.notifyDataSetChanged();
        } else {
            if (!schoolList.isEmpty()) {
                schoolList.clear();
            }
            schoolAdapter.setNoSchool(false);
            schoolList.add(coursesItem);
            schoolList.add(school);
            schoolAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Placeholder row; onItemClick recognizes it by comparing its name with the select_school
     * string, so the name must keep that value.
     */
    private SchoolListBean createSelectSchoolItem() {
        SchoolListBean item = new SchoolListBean();
        item.name = AppStateUtils.getString(R.string.select_school);
        item.name_en = AppStateUtils.getString(R.string.select_school);
        item.school = "";
        return item;
    }

    /**
     * Same content as coursesItem, but a new object on each call.
     */
    private SchoolListBean createCoursesItem() {
        SchoolListBean item = new SchoolListBean();
        item.name = AppStateUtils.getString(R.string.abc_courses);
        item.name_en = AppStateUtils.getString(R.string.abc_courses);
        item.school = "";
        return item;
    }



    /**
     * For a logged-in teacher the login row becomes the open-class row. For other logged-in users
     * it is hidden. Visitors get the login row back with its text and icon.
     */
    protected void initView() {
        // Both branches also show or hide the account and logout rows together through
        // setUserMenuVisible.
        if (isLoggedIn) {
            setUserMenuVisible(true);
            if (user.isTeacher()) {
                if (!AppStateUtils.isVisible(mLoginLayout)) {
                    mLoginLayout.setVisibility(View.VISIBLE);
                }
                mLogin.setText(getString(R.string.open_class));
                mLoginImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.home_go_live_menu));

            } else {
                if (AppStateUtils.isVisible(mLoginLayout)) {
                    mLoginLayout.setVisibility(View.GONE);
                }
            }

        } else {
            setUserMenuVisible(false);
            mLoginLayout.setVisibility(View.VISIBLE);
            mLogin.setText(getString(R.string.login));
            mLoginImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.menu_login));

        }
    }

    /**
     * Toggles the account row and the logout row as a pair.
     */
    private void setUserMenuVisible(boolean visible) {
        if (visible) {
            if (!AppStateUtils.isVisible(mUserLayout)) {
                mUserLayout.setVisibility(View.VISIBLE);
            }
            if (!AppStateUtils.isVisible(mRlMenuOut)) {
                mRlMenuOut.setVisibility(View.VISIBLE);
            }

        } else {
            if (AppStateUtils.isVisible(mUserLayout)) {
                mUserLayout.setVisibility(View.GONE);
            }

            if (AppStateUtils.isVisible(mRlMenuOut)) {
                mRlMenuOut.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.iv_user_back, R.id.rl_menu_me, R.id.iv_user_back_q, R.id.rl_menu_login, R.id.rl_menu_school, R.id.rl_menu_out, R.id.rl_menu_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_back:
            case R.id.iv_user_back_q:
                finish();
                break;
            case R.id.rl_menu_me:
                // The account row opens the account screen for a logged-in user and falls back to
                // login for a visitor.
                if (isLoggedIn) {
                    ClassNavigator.openAccount(this);
                } else {
                    ClassNavigator.openLogin(this);
                }
                break;
            case R.id.rl_menu_login:
                // For a teacher this row carries the open_class label set in initView, so a
                // logged-in tap opens a class instead of login.
                if (isLoggedIn) {
                    openClass();
                } else {
                    ClassNavigator.openLogin(this);
                }
                break;
            case R.id.rl_menu_out:
                // Logs out through AppRouter first, then posts closeVisitorLogin on the event bus
                // before closing the menu.
                AppRouter.logout(mContext);
                EventBusUtils.post(new Event.closeVisitorLogin());
                finish();
                break;
            case R.id.rl_menu_help:
                // The help page is opened from App.helpUrl in the in-app web view, with the
                // main_menu_help string as its title.
                String help_link = App.helpUrl;
                ClassNavigator.openWebView(mContext, help_link, getString(R.string.main_menu_help), false, false);
                break;
        }
    }

    /**
     * A visitor's choice is kept locally. For a logged-in user, switching to another school calls
     * updateUserSchool, and the cached profile changes only on success. Picking the current school or
     * the placeholder just posts OPEN_SCHOOL_TAG and closes.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is stored in selectedSchool before any branch, because the async success
        // callback below reads it later.
        selectedSchool = schoolList.get(position);
        String name = selectedSchool.name;
        if (!App.getInstance().hasLoginUser()) {
            // the first entry is the general courses item, which clears the visitor's school
            if (position == 0) {
                App.visitorSchool = null;
            }
            // The placeholder is found by its display name, not by its position.
            if (!getString(R.string.select_school).equals(name)) {
                // Both branches end by posting OPEN_SCHOOL_TAG and finishing; only the second
                // redraws the list first.
                if (schoolAdapter.getCurrentSchool().equals(selectedSchool.school)) {
                    EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                    finish();
                } else {
                    schoolAdapter.notifyDataSetChanged();
                    EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                    finish();
                }
            } else {
                EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                finish();
            }
        } else {
            // For a logged-in user the same name check picks out the placeholder, which just posts
            // OPEN_SCHOOL_TAG and closes.
            if (!getString(R.string.select_school).equals(name)) {
                if (schoolAdapter.getCurrentSchool().equals(selectedSchool.school)) {
                    EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                    finish();
                } else {
                    showLoadingDialog(AppStateUtils.getString(R.string.brvah_loading), false);
                    // The school id is read from schoolList at the tapped position, which is the
                    // same row held in selectedSchool.
                    NetRequest.getInstance().updateUserSchool(App.getInstance().getUid(), App.getInstance().getToken(), schoolList.get(position).school, mContext, new HttpCallback(mContext) {
                        @Override
                        public void onSuccess(JSONObject response) {
                            super.onSuccess(response);
                            MainMenuActivity.this.dismissLoadingDialog();
                            // Copies the logo, both names and the id from the tapped row into the
                            // cached user, then stores it back with setUserInfo so later reads see
                            // the new school.
                            UserBean user = App.getInstance().getUserInfo();
                            String newschool = selectedSchool.school;
                            user.setSchool_logo(selectedSchool.logo);
                            user.setSchool_name(selectedSchool.name);
                            user.setSchool_name_en(selectedSchool.name_en);
                            user.setUsers_school(newschool);
                            App.getInstance().setUserInfo(user);
                            //Toast
                            ToastUtil.show(AppStateUtils.getString(R.string.welcome_to) + selectedSchool.name);
                            schoolAdapter.notifyDataSetChanged();
                            EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                            MainMenuActivity.this.finish();
                        }

                        @Override
                        public void onError(int code, String msg, String params) {
                            super.onError(code, msg, params);
                            MainMenuActivity.this.dismissLoadingDialog();
                        }

                        @Override
                        public void onFailure(String error) {
                            super.onFailure(error);
                            MainMenuActivity.this.dismissLoadingDialog();
                        }
                    });
                }
            } else {
                EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                finish();
            }
        }
    }


}
