/*
 * Tests the Home tab of MainActivity against sections served by the backend: how many category
 * pages the pager makes, the first page's section rows, reloading by pull-to-refresh after the
 * backend's tables are edited, the "more" list with its trial playback, and the banner taps. setUp
 * launches the main screen once per test and keeps its pager. page() and sections() look the first
 * page's fragment and adapter data up again on every call, so each assertion sees whatever the
 * latest load left there.
 */
package com.beldavex.sam.now.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;
import com.beldavex.sam.bean.LiveJson;
import com.beldavex.sam.bean.home.HomeAllTypeBean;
import com.beldavex.sam.now.ui.MainActivity;
import com.beldavex.sam.now.ui.home.acticiaty.HomeLoadMoreActivity;
import com.beldavex.sam.ui.AboutActivity;
import com.beldavex.sam.ui.live.VideoPlayerActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.Backend;

/** The Home tab: the category pages, their sections, refresh, "more" and the banner. */
@RunWith(RobolectricTestRunner.class)
public class SamHomeFragmentTest {

    private Backend backend;
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() {
        backend = StandIn.start();
        main = StandIn.launch(MainActivity.class);
        pager = main.findViewById(R.id.viewPager);
    }

    /** The first category's page. */
    private HomeTypeListFragment page() {
        // getItem(0) has to return the fragment the pager is already showing, not a new one, since
        // callers read its view right away and that view would otherwise be null.
        return (HomeTypeListFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
    }

    private List<HomeAllTypeBean> sections() {
        RecyclerView list = page().getView().findViewById(R.id.rv_all_course);
        // getData is the adapter's own list, so its size and item types are exactly what the rows
        // were bound from.
        return ((com.beldavex.sam.now.ui.home.adapter.samhome.CommonRecyclerAdapterViewType) list.getAdapter()).getData();
    }

    @Test
    public void onePagePerTitleWithItsSections() {
        // Two category titles from the backend give exactly two pages, titled in that order.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("推荐", pager.getAdapter().getPageTitle(0));
        assertEquals("少儿英语", pager.getAdapter().getPageTitle(1));
        assertEquals(2, sections().size());
        // The first page's two sections carry item types 0 and 1, which select different row
        // layouts in the adapter.
        assertEquals(0, sections().get(0).getItemType());
        assertEquals(1, sections().get(1).getItemType());
    }

    @Test
    public void refreshReloadsAndAnEmptyAnswerKeepsTheSections() {
        // Removing the second section and refreshing shrinks the first page to one section.
        backend.table("sections").remove(1);
        ((SmartRefreshLayout) page().getView().findViewById(R.id.swipe_refresh)).autoRefresh();
        StandIn.await();
        assertEquals(1, sections().size());

        // When the backend then returns no sections at all, the refresh keeps the one section
        // already shown instead of clearing the list.
        backend.table("sections").remove(0);
        ((SmartRefreshLayout) page().getView().findViewById(R.id.swipe_refresh)).autoRefresh();
        StandIn.await();
        assertEquals(1, sections().size());
    }

    @Test
    public void aSectionWithoutAPictureHidesTheOneItsRowShowedBefore() {
        JsonObject section = backend.table("sections").get(0).getAsJsonObject();
        // Giving the first section a picture makes its row show the image view.
        section.addProperty("pic", "http://app.example/pic/11.png");
        ((SmartRefreshLayout) page().getView().findViewById(R.id.swipe_refresh)).autoRefresh();
        StandIn.await();
        RecyclerView list = page().getView().findViewById(R.id.rv_all_course);
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).getVisibility());

        // The holder at position 0 is bound again after this refresh, so the adapter must set the
        // image view to GONE when the picture is empty rather than only making it VISIBLE when one
        // exists.
        section.addProperty("pic", "");
        ((SmartRefreshLayout) page().getView().findViewById(R.id.swipe_refresh)).autoRefresh();
        StandIn.await();
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).getVisibility());
    }

    @Test
    public void moreListsTheSectionsCoursesAndPlaysTheirTrial() {
        // Logging in only after Home has loaded means the taps in the "more" list below are made
        // as user 1002.
        StandIn.login("1002");
        RecyclerView list = page().getView().findViewById(R.id.rv_all_course);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        // The intent is popped here and then passed to StandIn.launch, so the list screen's
        // requests are awaited before it is read.
        assertEquals(HomeLoadMoreActivity.class.getName(), more.getComponent().getClassName());

        HomeLoadMoreActivity activity = StandIn.launch(HomeLoadMoreActivity.class, more);
        assertEquals("精品课程", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView courses = activity.findViewById(R.id.recyclerView);
        // The section's list shows five courses, under the title the intent carried.
        assertEquals(5, courses.getAdapter().getItemCount());

        // Tapping a course fetches its details before the popup opens, hence the await before
        // reading the latest popup window.
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.await();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_audition).performClick();
        StandIn.await();
        Intent player = shadowOf(activity).getNextStartedActivity();
        // The trial button in that popup starts the player with the course's recorded video URL.
        assertEquals("http://media.example/record/401.mp4", ((LiveJson) player.getSerializableExtra(VideoPlayerActivity.EXTRA_LIVE)).video_url);
    }

    @Test
    public void moreStillPlaysATrialOnceWhoseBookOrDetailsCannotBeRead() {
        // Book 301 loses its language field before anything loads, so the book cannot be fully
        // read when the trial is requested.
        backend.find("books", "id", "301").remove("language");
        StandIn.login("1002");
        RecyclerView list = page().getView().findViewById(R.id.rv_all_course);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_more).performClick();
        HomeLoadMoreActivity activity = StandIn.launch(HomeLoadMoreActivity.class, shadowOf(main).getNextStartedActivity());
        // the main screen is behind the list now
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        View course = ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView;
        // Two passes: the first with only the broken book, the second also with lesson 201's
        // details unreadable; both must still start the player.
        for (int attempt = 0; attempt < 2; attempt++) {
            course.performClick();
            StandIn.await();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_audition).performClick();
            StandIn.await();
            Intent player = shadowOf(activity).getNextStartedActivity();
            assertEquals("http://media.example/record/401.mp4", ((LiveJson) player.getSerializableExtra(VideoPlayerActivity.EXTRA_LIVE)).video_url);
            // Exactly one player is started per pass, no more.
            assertNull(shadowOf(activity).getNextStartedActivity());
            // then the lesson's details cannot be read
            backend.find("lessons", "id", "201").add("bookid", JsonParser.parseString("{\"id\": \"301\"}"));
        }
    }

    @Test
    public void bannersOpenTheirPageOrTheirCourse() {
        // The banner view's first child is the pager holding its pages; its children 0 and 1 are
        // the two banners tapped below.
        ViewGroup bannerPager = (ViewGroup) ((ViewGroup) page().getView().findViewById(R.id.banner_home)).getChildAt(0);
        bannerPager.getChildAt(0).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), web.getComponent().getClassName());
        // The first banner is a web page: it opens AboutActivity with the page's address in the
        // URL extra.
        assertEquals("http://app.example/htm/activity.html", web.getStringExtra(AboutActivity.EXTRA_URL));

        bannerPager.getChildAt(1).performClick();
        // The second banner is a course, which is fetched first; the popup appears only after that
        // answer is handled.
        StandIn.await();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup for this banner's course shows the enrolment label in its left price view.
        assertEquals("报名入学", ((TextView) popup.getContentView().findViewById(R.id.tv_left_popup_price)).getText().toString());
    }
}
