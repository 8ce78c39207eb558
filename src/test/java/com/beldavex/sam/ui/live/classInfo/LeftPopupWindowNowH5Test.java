/*
 * Exercises the course popup opened from the first page of MainActivity's Home pager: the WebView
 * detail, the price button and who may buy, trial playback, banner courses and sharing.
 * tapCourse() goes from the pager to the first page's section list and then to the course list. It
 * scrolls the section into place and idles the main looper so its view holder exists, then clicks
 * and returns the latest popup's content view. Each server-bound action is followed by
 * StandIn.await(), and results are read from the next started intent, the latest toast or the
 * latest dialog.
 */
package com.beldavex.sam.ui.live.classInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;
import com.beldavex.sam.bean.LiveJson;
import com.beldavex.sam.now.ui.MainActivity;
import com.beldavex.sam.ui.live.VideoPlayerActivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.Backend;

/** The course popup of the Home tab: price and buying, trial lessons, sharing, banner courses. */
@RunWith(RobolectricTestRunner.class)
public class LeftPopupWindowNowH5Test {

    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = StandIn.start();
    }

    private void open(String uid) {
        // A null uid skips login, so the activity opens as a visitor.
        if (uid != null) {
            StandIn.login(uid);
        }
        main = StandIn.launch(MainActivity.class);
    }

    /** Taps a course of a section of the first Home page; its popup. */
    private View tapCourse(int section, int course) {
        ViewPager pager = main.findViewById(R.id.viewPager);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView sections = page.findViewById(R.id.rv_all_course);
        // Scrolling and then idling lets the RecyclerView lay out the section, so
        // findViewHolderForAdapterPosition doesn't return null.
        sections.scrollToPosition(section);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup courses = (ViewGroup) sections.findViewHolderForAdapterPosition(section).itemView;
        // Section 0 uses the default course layout and every other section the series layout, so
        // the inner list id depends on the section.
        RecyclerView list = courses.findViewById(section == 0 ? R.id.rv_item_default_course : R.id.rv_item_series_course);
        list.findViewHolderForAdapterPosition(course).itemView.performClick();
        StandIn.await();
        return popup().getContentView();
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private Intent started() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aStudentBuysACourseThatIsNotBought() {
        open("1002");
        View popup = tapCourse(0, 0);
        assertTrue(popup().isShowing());
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) popup.findViewById(R.id.ll_class_info)).getChildAt(0);
        assertEquals("http://courses.example/show/online/course?course_id=101", shadowOf(page).getLastLoadedUrl());
        TextView price = popup.findViewById(R.id.tv_left_popup_price);
        // The price text has two lines, the amount and the enrol label. Clicking it starts the
        // payment screen, named by string, with classId 101, the tapped course.
        assertEquals("¥99\n报名入学", price.getText().toString());
        price.performClick();
        Intent payment = started();
        assertEquals("com.beldavex.sam.ui.main.payClass.GoPayDetailStudentActivity", payment.getComponent().getClassName());
        assertEquals("101", payment.getStringExtra("classId"));
    }

    @Test
    public void buyingIsRefusedToATeacherAndSendsAVisitorToLogin() {
        open("1001");
        tapCourse(0, 0).findViewById(R.id.tv_left_popup_price).performClick();
        // A teacher (uid 1001) gets a refusal toast instead of a payment screen, and the close
        // icon hides the popup.
        assertEquals("老师账号不支持在线购买", ShadowToast.getTextOfLatestToast());
        popup().getContentView().findViewById(R.id.iv_class_pop_close).performClick();
        assertFalse(popup().isShowing());

        main.finish();
        // Clearing the user before launching again makes the second run a visitor's, and the price
        // button then starts the login screen instead of payment.
        com.beldavex.sam.App.getInstance().clearUserInfo();
        open(null);
        tapCourse(0, 0).findViewById(R.id.tv_left_popup_price).performClick();
        assertEquals("com.beldavex.sam.ui.login.act.SamLoginActivity", started().getComponent().getClassName());
    }

    /** Taps the trial of a course; trials a second apart, as a quicker one is ignored. */
    private void trial(int section, int course) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tapCourse(section, course).findViewById(R.id.tv_audition).performClick();
        StandIn.await();
    }

    @Test
    public void trialPlaysTheRecordTheLiveOrSaysThereIsNone() {
        open("1002");
        // Course 0 of section 0 plays its record URL, course 2 plays its live stream URL, and
        // course 1 of section 1 starts nothing and shows only the can_open toast.
        trial(0, 0);
        Intent record = started();
        assertEquals(VideoPlayerActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("http://media.example/record/401.mp4", ((LiveJson) record.getSerializableExtra(VideoPlayerActivity.EXTRA_LIVE)).video_url);

        trial(0, 2);
        Intent live = started();
        assertEquals("http://media.example/live/103.m3u8", ((LiveJson) live.getSerializableExtra(VideoPlayerActivity.EXTRA_LIVE)).video_url);

        trial(1, 1);
        assertEquals(main.getString(R.string.can_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTrialWhoseLessonHasNoBookStillPlays() {
        // With bookid removed from lesson 201, the trial must still hand the same record URL to
        // VideoPlayerActivity.
        backend.find("lessons", "id", "201").remove("bookid");
        open("1002");
        trial(0, 0);
        assertEquals("http://media.example/record/401.mp4", ((LiveJson) started().getSerializableExtra(VideoPlayerActivity.EXTRA_LIVE)).video_url);
    }

    @Test
    public void aBannerTrialWhoseLessonCannotBeReadTakesTheLoadingDown() {
        // Lesson 201 gets a subject object, which per the test name makes the lesson unreadable;
        // only the loading dialog's state is checked.
        backend.find("lessons", "id", "201").add("subject", JsonParser.parseString("{\"ch\": \"字母A到E\"}"));
        open("1002");
        View page = ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter()).getItem(0).getView();
        ((ViewGroup) ((ViewGroup) page.findViewById(R.id.banner_home)).getChildAt(0)).getChildAt(1).performClick();
        StandIn.await();
        popup().getContentView().findViewById(R.id.tv_audition).performClick();
        StandIn.await();
        // The latest dialog is the loading dialog of the trial, and it must not be left showing
        // after the failed read.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void shareOpensTheSheetAndShares() {
        open("1002");
        // Share opens a sheet dialog, and its share_wechat button ends in the share_success toast
        // once the wait returns.
        tapCourse(0, 0).findViewById(R.id.tv_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.share_wechat).performClick();
        StandIn.await();
        assertEquals(main.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }
}
