/*
 * Tests GoPayDetailStudentActivity, reached the way a student reaches it. tapPrice launches
 * MainActivity, taps the first course of the first section on the Home page, then taps the price
 * in the popup that opens; open launches the pay screen from the intent that tap started. Every
 * test has a fresh Backend with user 1002 logged in, so the balance is 0 points until a test adds
 * a points row. Payment outcomes are read from toasts and started activities; the WeChat and
 * Alipay routes end unpaid here.
 */
package com.beldavex.sam.ui.main.payClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;
import com.beldavex.sam.now.ui.MainActivity;
import com.beldavex.sam.ui.main.myPoints.MyPointsActivity;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Buying a course from the course popup: with points, by WeChat, and charging points. */
@RunWith(RobolectricTestRunner.class)
public class GoPayDetailStudentActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = StandIn.start();
        StandIn.login("1002");
    }

    /** The first Home course's popup (course 101), its price button tapped. */
    private TextView tapPrice() {
        MainActivity main = StandIn.launch(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        RecyclerView sections = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.rv_all_course);
        // Idling the main looper lets the sections list lay out its rows; before that,
        // findViewHolderForAdapterPosition gives null.
        shadowOf(Looper.getMainLooper()).idle();
        // Each section row holds its own nested RecyclerView of courses.
        RecyclerView courses = ((ViewGroup) sections.findViewHolderForAdapterPosition(0).itemView).findViewById(R.id.rv_item_default_course);
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.await();
        TextView price = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_left_popup_price);
        price.performClick();
        // The view is returned so that a later call can read what the price button says after a
        // purchase.
        return price;
    }

    private GoPayDetailStudentActivity open() {
        tapPrice();
        // Robolectric's getNextStartedActivity pops the intent, so each open uses the one its own
        // tap started.
        return StandIn.launch(GoPayDetailStudentActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StandIn.await();
    }

    @Test
    public void pointsPayIsRefusedWhenShortAndBuysTheCourseOncePointsAreGiven() {
        GoPayDetailStudentActivity pay = open();
        assertEquals("26个字母的发音", text(pay, R.id.tv_title));
        assertEquals("¥ 99", text(pay, R.id.tv_total_price));
        // The course costs 99, and with no points row the balance reads 0.
        assertEquals("0 点", text(pay, R.id.tv_my_point));
        // Choosing points with too few of them is refused with the point_not_pay toast.
        tap(pay, R.id.iv_is_use);
        assertEquals(pay.getString(R.string.point_not_pay), ShadowToast.getTextOfLatestToast());
        // Paying then fails on the balance and starts no activity.
        tap(pay, R.id.tv_pay);
        assertEquals("点数余额不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pay).getNextStartedActivity());

        // 150 points cover the 99 price. A new pay screen is opened so that the balance is read
        // again.
        backend.table("points").add(JsonParser.parseString("{\"uid\": \"1002\", \"coin\": 150}"));
        pay = open();
        assertEquals("150 点", text(pay, R.id.tv_my_point));
        tap(pay, R.id.iv_is_use);
        tap(pay, R.id.tv_pay);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Once bought, the popup's price button reads 已入学 instead of a price.
        assertEquals("已入学", tapPrice().getText().toString());
    }

    @Test
    public void choosingPointsForACourseThatFailedToLoadKeepsTheScreen() {
        // No course 999 exists in the backend, so loading fails with 课程不存在.
        GoPayDetailStudentActivity pay = StandIn.launch(GoPayDetailStudentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoPayDetailStudentActivity.class).putExtra("classId", "999"));
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
        // Tapping points on a course that never loaded must leave the screen open.
        tap(pay, R.id.iv_is_use);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void weChatPayHandsTheOrderToWeChatAndStaysUnpaid() {
        GoPayDetailStudentActivity pay = open();
        // Without points chosen, payment goes to WeChat, which answers unpaid; the screen stays
        // and no success page starts.
        tap(pay, R.id.tv_pay);
        assertEquals("微信支付未完成，未支付", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void pointsAreChargedByAPackageAndAPayMethodButNotByATeacher() {
        tap(open(), R.id.tv_go_to_point);
        Intent points = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyPointsActivity.class.getName(), points.getComponent().getClassName());
        // The points screen is launched from the exact intent the charge button started.
        ListView packages = StandIn.launch(MyPointsActivity.class, points).findViewById(R.id.lv_select_num_list);
        assertEquals(2, packages.getCount());
        // performItemClick(view, position, id) with a null view: package 0, the first of the two.
        packages.performItemClick(null, 0, 0);
        // The package tap opens a dialog of pay methods; this picks Alipay.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_zhifubao).performClick();
        StandIn.await();
        assertEquals("支付宝支付未完成，未支付", ShadowToast.getTextOfLatestToast());

        // The same intent relaunched with teacher 1001 logged in. Tapping a package is refused at
        // once with a toast.
        StandIn.login("1001");
        packages = StandIn.launch(MyPointsActivity.class, points).findViewById(R.id.lv_select_num_list);
        packages.performItemClick(null, 1, 1);
        assertEquals("老师端暂不支持点数充值，如需购买课程请联系校区管理员", ShadowToast.getTextOfLatestToast());
    }
}
