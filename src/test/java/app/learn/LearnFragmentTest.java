/*
 * Drives the Learn tab of MainActivity against the backend that StandIn serves: each test gets a
 * reset store from setUp, may edit the "joined" table before or between loads, logs a user in,
 * taps the Learn tab, and reads rows back from the fragment's own list and adapter. Every action
 * that sends requests is followed by StandIn.await, so assertions only run once all answers are
 * handled. The short 320dp-high screen keeps later rows off screen, which is why rows are fetched
 * through row(), and why scrolling the list is what brings in the next page.
 */
package app.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;
import com.beldavex.sam.bean.LiveJson;
import com.beldavex.sam.now.ui.MainActivity;
import com.beldavex.sam.now.ui.entity.LearnJoinEntity;
import com.beldavex.sam.now.ui.learn.adapter.LearnCoursesStudyAdapter;
import com.beldavex.sam.ui.live.VideoPlayerActivity;
import com.beldavex.sam.utils.FontUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import standin.Backend;

/** The Learn tab: a teacher's joined classes page by page, a student's courses, opening and renewing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h320dp")
public class LearnFragmentTest {

    private Backend backend;
    private MainActivity main;
    /**
     * Root view of the LearnFragment found by open(); the list, the state views and the refresh
     * layout are all looked up from it.
     */
    private View learn;

    @Before
    public void setUp() {
        // A fresh reset per test, so rows a test adds or removes in "joined" never reach the next
        // test.
        backend = StandIn.start();
    }

    /**
     * Logs in before launching, so the Learn tab loads as that user; the tap on the tab sends the
     * list request, and await lets it finish before the fragment's view is read.
     */
    private void open(String uid) {
        StandIn.login(uid);
        main = StandIn.launch(MainActivity.class);
        main.findViewById(R.id.ll_main_learn).performClick();
        StandIn.await();
        // The tab's fragment is picked out of everything the manager holds by type; if several
        // matched, the last one wins.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LearnFragment) {
                learn = fragment.getView();
            }
        }
    }

    private RecyclerView list() {
        return learn.findViewById(R.id.rv_list);
    }

    private RecyclerView.ViewHolder row(int position) {
        // scrollToPosition only requests a layout; idling the main looper runs it, and without
        // that findViewHolderForAdapterPosition returns null for a row that was off screen.
        list().scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list().findViewHolderForAdapterPosition(position);
    }

    @Test
    public void teacherClassesLoadInSectionsPageByPage() {
        open("1001");
        // This is the adapter's live list, so the same reference later shows the rows the second
        // page adds.
        List<LearnJoinEntity.JoinClass> rows = ((LearnCoursesStudyAdapter) list().getAdapter()).getData();
        assertEquals("101", rows.get(0).getId());
        assertEquals("学习中", rows.get(0).getClassTitle());
        assertEquals("104", rows.get(1).getId());
        assertEquals("已过期", rows.get(1).getClassTitle());

        list().scrollBy(0, 2000);
        StandIn.await();
        // After the second page the list holds four rows, but 104 moves from index 1 to index 3,
        // so a later page is merged into its section rather than simply appended.
        assertEquals(4, rows.size());
        assertEquals("105", rows.get(2).getId());
        assertEquals("104", rows.get(3).getId());
        // the second row now continues the first section: no title above it
        Rect offsets = new Rect();
        // The decoration is queried directly with a null state, so this check holds only while its
        // getItemOffsets never reads the state argument.
        list().getItemDecorationAt(0).getItemOffsets(offsets, row(1).itemView, list(), null);
        assertEquals(1, offsets.top);
        TextView daiTitle = row(2).itemView.findViewById(R.id.tv_learn_courses_title);
        // The title of row 2 must use the app's font; the assertion compares with a Typeface just
        // obtained from FontUtil, so it needs FontUtil to give an equal Typeface on each call.
        assertEquals(FontUtil.getTypeface(main), daiTitle.getTypeface());
    }

    @Test
    public void emptyAndFailedListsShowTheirState() {
        // Four removals from the front of the seeded table are what leave user 1001 with no joined
        // classes at all.
        backend.table("joined").remove(0);
        backend.table("joined").remove(0);
        backend.table("joined").remove(0);
        backend.table("joined").remove(0);
        open("1001");
        // The test depends on the order inside state_layout: child 0 is the empty view, child 1
        // the error view.
        assertEquals(View.VISIBLE, ((ViewGroup) learn.findViewById(R.id.state_layout)).getChildAt(0).getVisibility());

        // a server error: the error state, whose tap loads again
        JsonObject broken = new JsonObject();
        // The broken row is kept as a reference, so the later steps repair it and then corrupt it
        // again in place, without touching the table a second time.
        broken.addProperty("uid", "1001");
        broken.addProperty("class_id", "999");
        backend.table("joined").add(broken);
        ((SmartRefreshLayout) learn.findViewById(R.id.swipe_refresh)).autoRefresh();
        StandIn.await();
        View error = ((ViewGroup) learn.findViewById(R.id.state_layout)).getChildAt(1);
        assertEquals(View.VISIBLE, error.getVisibility());
        // While the error view shows, the list itself is hidden.
        assertEquals(View.GONE, list().getVisibility());

        broken.addProperty("class_id", "101");
        broken.addProperty("is_expire", "0");
        // The reload here comes from tapping the error view, not from the refresh layout; with
        // class 101 unexpired the answer succeeds and the list holds just that one class.
        error.performClick();
        StandIn.await();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(1, list().getAdapter().getItemCount());

        // an answer that cannot be read: the refresh ends on the error state
        broken.add("end_time", new JsonArray());
        SmartRefreshLayout refresh = learn.findViewById(R.id.swipe_refresh);
        refresh.autoRefresh();
        StandIn.await();
        // The refresh indicator must be stopped even when the answer fails to parse, not left
        // spinning above the error view.
        assertFalse(refresh.isRefreshing());
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    @Test
    public void aFinishedCourseShowsFullProgress() {
        // Entries 1 and 5 are positions in the seeded joined table; marking them unexpired makes
        // row 1 of each user's list a finished course.
        backend.table("joined").get(1).getAsJsonObject().addProperty("is_expire", "0");
        backend.table("joined").get(5).getAsJsonObject().addProperty("is_expire", "0");
        // Both users run the same check one after another; finishing each screen keeps two main
        // screens from being open at once.
        for (String uid : new String[]{"1001", "1002"}) {
            open(uid);
            View finished = row(1).itemView;
            assertEquals("已学：100%", ((TextView) finished.findViewById(R.id.id_tv_yi_xue)).getText().toString());
            assertEquals(100, ((ProgressBar) finished.findViewById(R.id.id_progress)).getProgress());
            main.finish();
        }
    }

    @Test
    public void studentCoursesShowProgressAndAnExpiredOneDoesNotOpen() {
        open("1002");
        RecyclerView.ViewHolder active = row(0);
        assertEquals("已学：50%", ((TextView) active.itemView.findViewById(R.id.id_tv_yi_xue)).getText().toString());
        RecyclerView.ViewHolder expired = row(1);
        assertEquals(View.VISIBLE, expired.itemView.findViewById(R.id.id_tv_xufei).getVisibility());
        expired.itemView.performClick();
        // getNextStartedActivity pops the intent it returns, so this null proves the expired row
        // started nothing, and the later call sees only what the active row's tap started.
        assertNull(shadowOf(main).getNextStartedActivity());

        active.itemView.performClick();
        Intent player = shadowOf(main).getNextStartedActivity();
        // The player receives the course as a LiveJson extra; its classid tells which row was
        // opened.
        assertEquals("102", ((LiveJson) player.getSerializableExtra(VideoPlayerActivity.EXTRA_LIVE)).classid);
    }

    @Test
    public void renewShowsTheClassThenOpensIt() {
        open("1002");
        // Renewing fetches the class first, so nothing is started until await has let that answer
        // arrive.
        row(1).itemView.findViewById(R.id.id_tv_xufei).performClick();
        StandIn.await();
        Intent player = shadowOf(main).getNextStartedActivity();
        assertEquals("104", ((LiveJson) player.getSerializableExtra(VideoPlayerActivity.EXTRA_LIVE)).classid);
        // The default passed here is true, so a false result proves the extra was set to false,
        // not merely absent.
        assertFalse(player.getBooleanExtra(VideoPlayerActivity.EXTRA_FREE, true));
    }
}
