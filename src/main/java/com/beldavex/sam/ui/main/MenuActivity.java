/*
 * Second menu screen, showing the current school logo, a version label and rows for account,
 * messages, courses and logout. initData reads a logo url, a platform flag and a serializable
 * school list from the starting intent. initSchoolLogo then picks a remote logo or the default
 * drawable and records the choice in isDefaultSchool. onResume refreshes the login state and row
 * visibility through initView. Taps on the logo, or a school chosen in SchoolMenuPopupWindow, post
 * event-bus messages chosen by isDefaultSchool or the stored school, then finish. onDestroy
 * dismisses and releases the popup.
 */
package com.beldavex.sam.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.base.BaseOpenLiveActivity;
import com.beldavex.sam.bean.MyBean.ListCooperationSchoolBean;
import com.beldavex.sam.bean.MyBean.MessageBean;
import com.beldavex.sam.bean.SchoolListBean;
import com.beldavex.sam.bean.UserBean;
import com.beldavex.sam.bean.bean_eventbus.Event;
import com.beldavex.sam.ui.live.classInfo.SchoolMenuPopupWindow;
import com.beldavex.sam.utils.AppRouter;
import com.beldavex.sam.utils.SpUtils;
import com.beldavex.sam.utils.AppVersion;
import com.beldavex.sam.utils.ClassNavigator;
import com.beldavex.sam.utils.AppStateUtils;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.widget.LoadUrlImageView;

import org.greenrobot.eventbus.EventBus;

public class MenuActivity extends BaseOpenLiveActivity {


    @BindView(R.id.pb_q_menu)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_q_menu_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.liv_q_menu_school)
    LoadUrlImageView mLoadUrlImageView;
    @BindView(R.id.rl_q_menu_account)
    RelativeLayout mAccountLayout;
    @BindView(R.id.rl_q_menu_message)
    RelativeLayout mMessageLayout;
    @BindView(R.id.rl_q_menu_login)
    RelativeLayout mLoginLayout;
    @BindView(R.id.rl_q_menu_open_class)
    RelativeLayout mOpenClassLayout;
    @BindView(R.id.rl_q_menu_open_course)
    RelativeLayout mOpenCourseLayout;
    @BindView(R.id.rl_q_log_out)
    RelativeLayout mLogOutLayout;
    @BindView(R.id.tv_q_menu_login)
    TextView mLogin;
    @BindView(R.id.rl_q_menu_select_school)
    RelativeLayout rl_select_school;
    @BindView(R.id.iv_q_menu_login)
    ImageView mLoginImage;
    /**
     * Created on the first showSchoolPopup call and reused afterwards; released in onDestroy.
     */
    private SchoolMenuPopupWindow schoolMenuPopup;
    private boolean isLoggedIn;
    /**
     * True when the visitor school id or the platform flag is "0" or absent; decides which events
     * a logo tap posts.
     */
    private boolean isDefaultSchool;
    private UserBean user;
    @BindView(R.id.tv_version_code)
    TextView tv_version_code;



    /**
     * Taken from the "school_list" extra; its list is handed to the popup when the popup is first
     * created.
     */
    private ListCooperationSchoolBean schoolList;
    /**
     * Both strings come from intent extras, so they are null if the starter did not set them;
     * isPlatform is tested with TextUtils.isEmpty, which accepts null.
     */
    private String logoUrl = "";
    private String isPlatform = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_q_menu;
    }

    @Override
    public void initData() {
        logoUrl = getIntent().getStringExtra("school_logo_url");
        isPlatform = getIntent().getStringExtra("school_is_platform");
        schoolList = (ListCooperationSchoolBean) getIntent().getSerializableExtra("school_list");
        initSchoolLogo();
    }



    @Override
    protected void onResume() {
        super.onResume();
        isLoggedIn = AppStateUtils.isLoggedIn();
        // Login state and user are read again on each resume, and initView needs user for the
        // teacher check.
        user = App.getInstance().getUserInfo();
        initView();
    }


    /**
     * A logged-in user who is not a teacher first has the open-class row shown by
     * setMenuItemsVisible and then hidden again here.
     */
    protected void initView() {
        if (isLoggedIn) {
            setMenuItemsVisible(true);
            if (user.isTeacher()) {
                if (!AppStateUtils.isVisible(mOpenClassLayout)) {
                    mOpenClassLayout.setVisibility(View.VISIBLE);
                }

            } else {
                if (AppStateUtils.isVisible(mOpenClassLayout)) {
                    mOpenClassLayout.setVisibility(View.GONE);
                }
            }

        } else {
            setMenuItemsVisible(false);
        }
    }

    /**
     * Shows the account, open-class, logout, course and message rows and hides the login row when
     * visible is true, and does the reverse when it is false.
     */
    private void setMenuItemsVisible(boolean visible) {
        if (visible) {
            if (!AppStateUtils.isVisible(mAccountLayout)) {
                mAccountLayout.setVisibility(View.VISIBLE);
            }
            if (!AppStateUtils.isVisible(mOpenClassLayout)) {
                mOpenClassLayout.setVisibility(View.VISIBLE);
            }
            if (!AppStateUtils.isVisible(mLogOutLayout)) {
                mLogOutLayout.setVisibility(View.VISIBLE);
            }

            if (AppStateUtils.isVisible(mLoginLayout)) {
                mLoginLayout.setVisibility(View.GONE);
            }
            if (!AppStateUtils.isVisible(mOpenCourseLayout)) {
                mOpenCourseLayout.setVisibility(View.VISIBLE);
            }
            if (!AppStateUtils.isVisible(mMessageLayout)) {
                mMessageLayout.setVisibility(View.VISIBLE);
            }

        } else {
            if (AppStateUtils.isVisible(mAccountLayout)) {
                mAccountLayout.setVisibility(View.GONE);
            }

            if (AppStateUtils.isVisible(mOpenClassLayout)) {
                mOpenClassLayout.setVisibility(View.GONE);
            }

            if (AppStateUtils.isVisible(mLogOutLayout)) {
                mLogOutLayout.setVisibility(View.GONE);
            }

            if (!AppStateUtils.isVisible(mLoginLayout)) {
                mLoginLayout.setVisibility(View.VISIBLE);
            }
            if (AppStateUtils.isVisible(mOpenCourseLayout)) {
                mOpenCourseLayout.setVisibility(View.GONE);
            }
            if (AppStateUtils.isVisible(mMessageLayout)) {
                mMessageLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * For visitors, a saved school whose id is not "0" loads its logo url; id "0" or no saved
     * school uses the default drawable. For logged-in users, the isPlatform extra plays the same
     * role with logoUrl, and the select-school row follows the "isChangePlatfrom" preference,
     * which defaults to "1" and so shows the row. An empty isPlatform always shows the row.
     */
    private void initSchoolLogo() {
        if (!App.getInstance().hasLoginUser()) {
            SchoolListBean bean = App.visitorSchool;
            if (bean != null) {
                if (!bean.school.equals("0")) {
                    isDefaultSchool = false;
                    mLoadUrlImageView.setImageLoadUrl(bean.logo);
                } else {
                    mLoadUrlImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.q_school_logo));
                    isDefaultSchool = true;
                }

            } else {
                isDefaultSchool = true;
                mLoadUrlImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.q_school_logo));
            }

        } else {
            if (!TextUtils.isEmpty(isPlatform)) {
                if (!isPlatform.equals("0")) {
                    isDefaultSchool = false;
                    mLoadUrlImageView.setImageLoadUrl(logoUrl);
                } else {
                    isDefaultSchool = true;
                    mLoadUrlImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.q_school_logo));
                }

                String isChangePlatform = SpUtils.getString(this, "isChangePlatfrom", "1");
                // Values other than "0" or "1" leave the row as the layout or an earlier call set
                // it.
                if (isChangePlatform.equals("0")) {
                    rl_select_school.setVisibility(View.GONE);
                } else if (isChangePlatform.equals("1")) {
                    rl_select_school.setVisibility(View.VISIBLE);
                }

            } else {
                isDefaultSchool = true;
                rl_select_school.setVisibility(View.VISIBLE);
                mLoadUrlImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.q_school_logo));


            }
        }
        // Set on every path, for visitors and logged-in users alike.
        tv_version_code.setText("Version: " + AppVersion.getVersionName());

    }

    private void showLoading() {
        showProgress();
    }


    private void showProgress() {
        if (!AppStateUtils.isVisible(mProgressBar)) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (AppStateUtils.isVisible(mProgressBar)) {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.rl_q_menu_help, R.id.liv_q_menu_school, R.id.iv_q_back, R.id.rl_q_menu_account, R.id.iv_q_back_q, R.id.rl_q_menu_login, R.id.rl_q_menu_open_class, R.id.rl_q_log_out, R.id.rl_q_menu_open_course, R.id.rl_q_menu_select_school,R.id.rl_q_menu_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_q_back:
            case R.id.iv_q_back_q:
                finish();
                break;
            case R.id.liv_q_menu_school:
                // With the default school it posts OPEN_BOTTOM_TAG and then TAG_JUMP; otherwise it
                // posts OPEN_SCHOOL_TAG. The menu closes either way.
                if (isDefaultSchool) {
                    EventBus.getDefault().post(MessageBean.OPEN_BOTTOM_TAG);
                    EventBus.getDefault().post(MessageBean.TAG_JUMP);
                } else {
                    EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                }
                finish();
                break;
            case R.id.rl_q_menu_select_school:
                showSchoolPopup();
                break;
            case R.id.rl_q_menu_help:
                String help_link = App.helpUrl;
                ClassNavigator.openWebView(mContext, help_link, getString(R.string.main_menu_help), false, false);
                break;

            case R.id.rl_q_menu_account:
                if (isLoggedIn) {
                    ClassNavigator.openAccount(this);
                } else {
                    ClassNavigator.openLogin(this);
                }
                break;
            case R.id.rl_q_menu_login:
                // Opens login without checking isLoggedIn, since setMenuItemsVisible shows this
                // row only to visitors.
                ClassNavigator.openLogin(this);
                break;
            case R.id.rl_q_menu_open_class:
                // Checks isLoggedIn even though the row is hidden for visitors.
                if (isLoggedIn) {
                    openClass();
                }
                break;
            case R.id.rl_q_menu_open_course:
                ClassNavigator.openCourse(this);
                break;
            case R.id.rl_q_log_out:
                // Logs out through AppRouter, then posts closeVisitorLogin on the event bus before
                // closing.
                AppRouter.logout(mContext);
                EventBusUtils.post(new Event.closeVisitorLogin());
                finish();
                break;
            case R.id.rl_q_menu_message:
                ClassNavigator.openMessage(this);
                break;
        }
    }

    /**
     * The popup and its data are created once, but the listener is set again on each call. The
     * callback ignores isSchoolSelect and reads the current school from App: the visitor school
     * when logged out, the user's school otherwise.
     */
    private void showSchoolPopup() {
        if (schoolMenuPopup == null) {
            schoolMenuPopup = new SchoolMenuPopupWindow(this);
            schoolMenuPopup.setData(schoolList.getList());
        }
        schoolMenuPopup.setOnSchoolSelectListener(new SchoolMenuPopupWindow.OnSchoolSelectListener() {
            @Override
            public void onSchoolSelect(boolean isSchoolSelect) {
                String school;
                if (!AppStateUtils.isLoggedIn()) {
                    school = App.visitorSchool.school;
                } else {
                    school = App.getInstance().getUserSchool();
                }
                if (!TextUtils.isEmpty(school)) {
                    // Id "0" and an empty id both count as the default school: OPEN_BOTTOM_TAG and
                    // TAG_JUMP are posted and isDefaultSchool becomes true.
                    if (school.equals("0")) {
                        EventBus.getDefault().post(MessageBean.OPEN_BOTTOM_TAG);
                        EventBus.getDefault().post(MessageBean.TAG_JUMP);
                        isDefaultSchool = true;
                    } else {
                        EventBusUtils.post(MessageBean.OPEN_SCHOOL_TAG);
                        isDefaultSchool = false;
                    }
                } else {
                    EventBus.getDefault().post(MessageBean.OPEN_BOTTOM_TAG);
                    EventBus.getDefault().post(MessageBean.TAG_JUMP);
                    isDefaultSchool = true;
                }
                // CHANGE_MENU is posted after every pick, whichever branch ran, and the menu then
                // closes.
                EventBus.getDefault().post(MessageBean.CHANGE_MENU);
                MenuActivity.this.finish();
            }
        });
        schoolMenuPopup.showPopupWindow(mToolbar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is dismissed if it is showing and then released, so it does not outlive the
        // activity's window.
        if (schoolMenuPopup != null) {
            if (schoolMenuPopup.isShowing()) {
                schoolMenuPopup.dismiss();
            }
            schoolMenuPopup.onDestroy();
            schoolMenuPopup = null;
        }
    }


}
