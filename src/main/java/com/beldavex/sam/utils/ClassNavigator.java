/*
 * Builds the intents that open login, the profile, the course tab of the main screen, web pages,
 * payment, points, class details and the video player. Each intent carries just the extras its
 * target screen reads. Login is the fallback when payment is requested without a logged-in user.
 */
package com.beldavex.sam.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.bean.ClassBean;
import com.beldavex.sam.bean.LiveJson;
import com.beldavex.sam.bean.MyBean.ClassIntroBean;
import com.beldavex.sam.now.ui.MainActivity;
import com.beldavex.sam.now.util.NavigationHelper;
import com.beldavex.sam.ui.AboutActivity;
import com.beldavex.sam.ui.live.VideoPlayerActivity;
import com.beldavex.sam.ui.login.act.SamLoginActivity;
import com.beldavex.sam.ui.main.DetailWebActivity;
import com.beldavex.sam.ui.main.myPoints.MyPointsActivity;
import com.beldavex.sam.ui.main.payClass.GoPayDetailStudentActivity;

/**
 * Opens the app's screens.
 */
public class ClassNavigator {

    public static void startLogin(Context context) {
        Intent intent = new Intent(context, SamLoginActivity.class);
        // Android requires NEW_TASK when a non-activity context starts an activity. When the
        // caller is an activity, the login screen joins the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openLogin(Context context) {
        startLogin(context);
    }

    public static void toLogin(Context context) {
        startLogin(context);
    }

    /** The user's account: their profile screen. */
    public static void openAccount(Activity activity) {
        NavigationHelper.toEditInfo(activity);
    }

    /** The user's courses: the Learn tab of the main screen. */
    public static void openCourse(Activity activity) {
        // No task flags are set, so the main screen opens on top of the current stack.
        activity.startActivity(new Intent(activity, MainActivity.class).putExtra("flag", 1));
    }

    /** The app has no messages screen yet. */
    public static void openMessage(Activity activity) {
        ToastUtils.show(R.string.function_developing);
    }

    /** Opens the page in the web-page screen. */
    public static void openWebPage(Context context, String url, String title, boolean showShare, boolean fullScreen) {
        AboutActivity.start(context, AboutActivity.TYPE_WEB_PAGE, title, url);
    }

    public static void openWebView(Context context, String url, String title, boolean showShare, boolean fullScreen) {
        openWebPage(context, url, title, showShare, fullScreen);
    }

    /** Buying a course needs a logged-in user. */
    public static void openPayment(Context context, String classId) {
        // Without a login the user lands on the login screen, and this call does not open the
        // payment screen.
        if (!App.getInstance().isLogin()) {
            startLogin(context);
            return;
        }
        context.startActivity(new Intent(context, GoPayDetailStudentActivity.class).putExtra("classId", classId));
    }

    public static void goToPoints(Activity activity) {
        activity.startActivity(new Intent(activity, MyPointsActivity.class));
    }

    public static void openClassDetail(Activity activity, ClassBean classBean, int entrance) {
        ClassIntroBean introBean = new ClassIntroBean();
        // Only the class id is copied into the intro bean, so the detail screen gets nothing else
        // from classBean.
        introBean.classId = classBean.id;
        DetailWebActivity.start(activity, introBean, entrance);
    }

    /** Enters a class from the learn list: its player. */
    public static void startClass(Activity activity, String classId, String studyType, String avatar, String thumb, int startMode) {
        LiveJson live = new LiveJson();
        // The player gets a lesson carrying the class id and both pictures.
        live.classid = classId;
        live.avatar_thumb = avatar;
        live.thumb = thumb;
        VideoPlayerActivity.startCourseWithAccess(activity, live, false);
    }

    public static void openClass(Context context, String classId) {
        LiveJson live = new LiveJson();
        // Only the class id is set. This path opens the player through startRecord, not
        // startCourseWithAccess.
        live.classid = classId;
        VideoPlayerActivity.startRecord(context, live, false);
    }
}
