/*
 * Tests MenuActivity, launched by open with a fixed two-school intent (the platform "0" first,
 * then 2001), after logging in the given uid if there is one. Each test starts a fresh Backend and
 * clears App's user and visitor school. setUp registers the Tags instance on the default EventBus
 * and tearDown unregisters it, so tags.posted holds only this test's posts, in order. pick opens
 * the school popup and taps one of its rows. Results are read from App, the backend's users table,
 * the posted tags and the started activities.
 */
package com.beldavex.sam.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;
import com.beldavex.sam.bean.MyBean.ListCooperationSchoolBean;
import com.beldavex.sam.bean.MyBean.MessageBean;
import com.beldavex.sam.bean.SchoolListBean;
import com.beldavex.sam.ui.AboutActivity;
import com.beldavex.sam.ui.login.act.SamLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Backend;

/** The school menu: rows by login and role, the school picker, help and logout. Nothing in the app starts it yet. */
@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** The tags the menu posts on the event bus. */
    public static class Tags {
        /**
         * The list keeps arrival order, which the asserts compare exactly.
         */
        final List<String> posted = new ArrayList<>();

        @Subscribe
        public void on(String tag) {
            posted.add(tag);
        }
    }

    private final Tags tags = new Tags();
    private Backend backend;

    @Before
    public void setUp() {
        backend = StandIn.start();
        App.getInstance().clearUserInfo();
        App.visitorSchool = null;
        // JUnit makes a new test instance, and with it a new Tags, for each test. Without the
        // unregister in tearDown, every earlier instance would stay subscribed.
        EventBus.getDefault().register(tags);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(tags);
    }

    /**
     * Package-private so that MainMenuActivityTest builds visitor schools the same way; school is
     * the id and name is the shown label.
     */
    static SchoolListBean school(String id, String name) {
        SchoolListBean school = new SchoolListBean();
        school.school = id;
        school.name = name;
        return school;
    }

    private MenuActivity open(String uid) {
        // A null uid opens the screen as a visitor; setUp has already cleared any user.
        if (uid != null) {
            StandIn.login(uid);
        }
        // The list order decides the popup rows: picking row 0 gives school "0" and row 1 gives
        // 2001, as the pick tests assert.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)
                .putExtra("school_is_platform", "1")
                .putExtra("school_list", new ListCooperationSchoolBean(Arrays.asList(school("0", "平台"), school("2001", "杭州西湖校区"))));
        return StandIn.launch(MenuActivity.class, intent);
    }

    private static boolean shown(MenuActivity menu, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both give false.
        return menu.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void rowsFollowLoginAndRole() {
        MenuActivity visitor = open(null);
        assertTrue(shown(visitor, R.id.rl_q_menu_login) && !shown(visitor, R.id.rl_q_menu_account) && !shown(visitor, R.id.rl_q_log_out));
        // Student 1002 gets the account row but not the open-class row.
        MenuActivity student = open("1002");
        assertTrue(!shown(student, R.id.rl_q_menu_login) && shown(student, R.id.rl_q_menu_account) && !shown(student, R.id.rl_q_menu_open_class));
        // Teacher 1001 additionally sees the open-class and message rows.
        MenuActivity teacher = open("1001");
        assertTrue(shown(teacher, R.id.rl_q_menu_open_class) && shown(teacher, R.id.rl_q_menu_message));
    }

    /** Taps the view, then lets the main thread run (ButterKnife takes the next tap only then). */
    private static void tap(MenuActivity menu, int id) {
        menu.findViewById(id).performClick();
        StandIn.await();
    }

    private void pick(MenuActivity menu, int row) {
        tap(menu, R.id.rl_q_menu_select_school);
        // The select-school tap just showed this popup, so it is the latest one the application
        // recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rv_school_menu);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        StandIn.await();
    }

    @Test
    public void aVisitorPicksTheDefaultSchool() {
        MenuActivity menu = open(null);
        pick(menu, 0);
        assertEquals("0", App.visitorSchool.school);
        // A visitor's pick stays local and posts three tags in this exact order.
        assertEquals(Arrays.asList(MessageBean.OPEN_BOTTOM_TAG, MessageBean.TAG_JUMP, MessageBean.CHANGE_MENU), tags.posted);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aUserPicksASchoolOnTheServer() {
        MenuActivity menu = open("1002");
        pick(menu, 1);
        // A logged-in user's pick is written to the server and to App, and takes a different route
        // that posts only OPEN_SCHOOL_TAG then CHANGE_MENU.
        assertEquals("2001", backend.find("users", "uid", "1002").get("users_school").getAsString());
        assertEquals("2001", App.getInstance().getUserSchool());
        assertEquals(Arrays.asList(MessageBean.OPEN_SCHOOL_TAG, MessageBean.CHANGE_MENU), tags.posted);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void helpOpensTheHelpPage() {
        MenuActivity menu = open(null);
        tap(menu, R.id.rl_q_menu_help);
        // getNextStartedActivity removes the intent from the queue as it returns it.
        Intent page = shadowOf(menu).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(App.helpUrl, page.getStringExtra(AboutActivity.EXTRA_URL));
    }

    @Test
    public void logoutForgetsTheUser() {
        MenuActivity menu = open("1002");
        tap(menu, R.id.rl_q_log_out);
        // Logout drops the user bean, opens the login screen and closes the menu.
        assertNull(App.getInstance().getUserBean());
        assertEquals(SamLoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }
}
