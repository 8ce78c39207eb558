/*
 * Hosts AttentionFragment in a bare AppCompatActivity on a short w360dp-h200dp screen, so the
 * class list holds fewer rows than fit and scrolling reaches its end and asks for more. open()
 * logs in, adds the fragment, waits, and returns the class list reached through
 * AttentionClassFragment.getInstance(), which is read only after the fragment's views exist. The
 * follow toggle is checked both on the row's AttentionView text and in the Backend's attention
 * table; the teacher tab, view rebuild and course popup are read after StandIn.await().
 */
package com.beldavex.sam.ui.fragment.attention;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.Backend;

/** The followed page: followed classes (paged, follow toggle, course popup) and followed teachers. Nothing in the app starts it yet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h200dp")
public class AttentionFragmentTest {

    private Backend backend;
    private AppCompatActivity host;

    @Before
    public void setUp() {
        backend = StandIn.start();
    }

    private RecyclerView open(String uid) {
        StandIn.login(uid);
        host = StandIn.launch(AppCompatActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, AttentionFragment.newInstance()).commitNow();
        StandIn.await();
        // The class tab is reached through its static instance rather than the fragment manager,
        // and its rl_attention view is the list.
        return AttentionClassFragment.getInstance().getView().findViewById(R.id.rl_attention);
    }

    private static String name(RecyclerView list, int position) {
        return ((AttentionClassAdapter) list.getAdapter()).getData().get(position).name_ch;
    }

    @Test
    public void classesLoadAndMoreAreAddedBelow() {
        RecyclerView list = open("1002");
        // The first page holds two classes; scrolling by 1000 px reaches the end, and one more is
        // appended at position 2, so the count goes from 2 to 3 and the first rows stay.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("自然拼读", name(list, 0));
        list.scrollBy(0, 1000);
        StandIn.await();
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("傣语故事", name(list, 2));
    }

    @Test
    public void noFollowedClassShowsTheEmptyView() {
        open("1001");
        assertEquals(View.VISIBLE, AttentionClassFragment.getInstance().getView().findViewById(R.id.ll_not_attention_class).getVisibility());
    }

    /**
     * Clicks the first row's follow view, waits for the server call, and then finds the view again
     * through the holder, because the row may have been rebound.
     */
    private AttentionView toggle(RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.av_attention).performClick();
        StandIn.await();
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.av_attention);
    }

    @Test
    public void theToggleUnfollowsAndFollowsAgain() {
        RecyclerView list = open("1002");
        // After unfollowing, the table has two rows; following again appends a new record for
        // class 101 at index 2 rather than restoring an old one.
        assertEquals("+ 关注", toggle(list).getText().toString());
        assertEquals(2, backend.table("attention").size());
        assertEquals("已关注", toggle(list).getText().toString());
        assertEquals("101", backend.table("attention").get(2).getAsJsonObject().get("class_id").getAsString());
    }

    @Test
    public void theSecondTabListsFollowedTeachers() {
        open("1002");
        ((TabLayout) host.findViewById(R.id.tl_user_follow_ingo)).getTabAt(1).select();
        StandIn.await();
        assertEquals(1, ((ViewPager) host.findViewById(R.id.nsv_user_follow_info)).getCurrentItem());
        RecyclerView teachers = null;
        for (Fragment fragment : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (fragment instanceof AttentionTeacherFragment) {
                teachers = (RecyclerView) fragment.getView();
            }
        }
        // teachers stays null if no AttentionTeacherFragment exists, and this line then throws a
        // NullPointerException rather than failing an assertion.
        assertEquals(2, teachers.getAdapter().getItemCount());
        assertEquals("王老师", ((TextView) teachers.getChildAt(0).findViewById(R.id.tv_teacher_name)).getText().toString());
    }

    @Test
    public void thePagesComeBackWithTheView() {
        open("1002");
        Fragment follow = host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Detach and attach destroy and rebuild the fragment's view, and two pager children after
        // the rebuild show both pages were set up again on the new view.
        host.getSupportFragmentManager().beginTransaction().detach(follow).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(follow).commitNow();
        StandIn.await();
        assertEquals(2, ((ViewPager) host.findViewById(R.id.nsv_user_follow_info)).getChildCount());
    }

    @Test
    public void aRowOpensTheCoursePopup() {
        RecyclerView list = open("1002");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.await();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        WebView page = (WebView) ((ViewGroup) popup.getContentView().findViewById(R.id.ll_class_info)).getChildAt(0);
        // The popup's WebView loads App.CLASS_DETAIL_URL followed by class id 101, then the
        // logged-in user's uid and token as query parameters.
        assertEquals(App.CLASS_DETAIL_URL + "101&uid=1002&token=t-student-1002", shadowOf(page).getLastLoadedUrl());
    }
}
