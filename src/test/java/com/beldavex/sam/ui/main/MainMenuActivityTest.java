/*
 * Drives MainMenuActivity's school list through Robolectric. Before each test, StandIn.start gives
 * a fresh Backend, and App's user and visitor school are cleared, because they live on App and
 * outlast any one activity. A row is read by adapter position from rv_main_scroll, and the
 * selected row marks the current school. For a logged-in user, a tap is checked in the backend's
 * users table and in App's user school. For a visitor, a tap only clears App.visitorSchool and
 * posts a tag, which MenuActivityTest.Tags collects. The logout test keeps the ActivityController
 * so it can replay the lifecycle by hand.
 */
package com.beldavex.sam.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;
import com.beldavex.sam.bean.MyBean.MessageBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.Backend;

/** The side menu's school list: a user's schools switched on the server, a visitor's kept here. Nothing in the app starts it yet. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = StandIn.start();
        App.getInstance().clearUserInfo();
        App.visitorSchool = null;
    }

    private static TextView row(MainMenuActivity menu, int position) {
        RecyclerView list = menu.findViewById(R.id.rv_main_scroll);
        // RecyclerView has a holder only for rows already laid out; for any other position the
        // call returns null.
        return (TextView) list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aUserSwitchesToAnotherOfTheirSchools() {
        StandIn.login("1002");
        MainMenuActivity menu = StandIn.launch(MainMenuActivity.class);
        // Position 0 is user 1002's current school, shown selected.
        assertEquals("广州天河校区", row(menu, 0).getText().toString());
        assertTrue(row(menu, 0).isSelected());
        // Position 1 is school 2001, so the tap must move the user there in both the backend row
        // and App's copy, greet with that school's name, and close the menu.
        row(menu, 1).performClick();
        StandIn.await();
        assertEquals("2001", backend.find("users", "uid", "1002").get("users_school").getAsString());
        assertEquals("2001", App.getInstance().getUserSchool());
        assertEquals("欢迎来到杭州西湖校区", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aStudentWhoLogsOutComesBackToTheLoginRow() {
        StandIn.login("1002");
        // The controller is kept, not just the activity, so that the same instance can later be
        // stopped, restarted and destroyed.
        ActivityController<MainMenuActivity> menu = Robolectric.buildActivity(MainMenuActivity.class).setup();
        StandIn.await();
        assertEquals(View.GONE, menu.get().findViewById(R.id.rl_menu_login).getVisibility());
        App.getInstance().clearUserInfo();
        // This replays leaving the screen and coming back. The login row reappears only if the
        // screen re-reads the login somewhere on restart, start or resume, since the clear
        // happened while it was open.
        menu.pause().stop().restart().start().resume();
        assertEquals(View.VISIBLE, menu.get().findViewById(R.id.rl_menu_login).getVisibility());
        menu.pause().stop().destroy();
    }

    @Test
    public void aVisitorLeavesTheirSchoolForAllCourses() {
        // A visitor at school 2001 sees that school at row 1, selected; row 0 is the all-courses
        // entry.
        App.visitorSchool = MenuActivityTest.school("2001", "杭州西湖校区");
        MenuActivityTest.Tags tags = new MenuActivityTest.Tags();
        EventBus.getDefault().register(tags);
        MainMenuActivity menu = StandIn.launch(MainMenuActivity.class);
        assertTrue(row(menu, 1).isSelected());
        row(menu, 0).performClick();
        // It is unregistered before the asserts, so the subscriber never outlives the test even
        // when an assert fails.
        EventBus.getDefault().unregister(tags);
        assertNull(App.visitorSchool);
        // singletonList also proves that the tag was posted exactly once.
        assertEquals(Collections.singletonList(MessageBean.OPEN_SCHOOL_TAG), tags.posted);
        assertTrue(menu.isFinishing());
    }
}
