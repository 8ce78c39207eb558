/*
 * Tests BottomMenuView and SwipeSlideHelper, built directly on the application context with no
 * activity. The test class itself subscribes to Event.DialogEvent and stays registered only during
 * the row taps, so actions holds what the six manage rows posted, in order. The swipe tests feed
 * hand-made MotionEvents, advance the main looper 500 ms for the slide, and then compare
 * translationX with the screen width.
 */
package com.beldavex.sam.ui.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.beldavex.sam.R;
import com.beldavex.sam.bean.bean_eventbus.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The live room's manage menu and the swipe-out helper. */
@RunWith(RobolectricTestRunner.class)
public class OtherViewsTest {

    private final List<Integer> actions = new ArrayList<>();

    @Subscribe
    public void onDialogEvent(Event.DialogEvent event) {
        actions.add(event.action);
    }

    @Test
    public void manageMenuRowsPostTheirActionAndCancelCallsBack() {
        BottomMenuView menu = new BottomMenuView(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda set a flag, since a lambda cannot assign a local
        // variable.
        boolean[] cancelled = {false};
        menu.configure(60, () -> cancelled[0] = true);
        EventBus.getDefault().register(this);
        int[] rows = {R.id.tv_manage_set_manage, R.id.tv_manage_shutup, R.id.tv_manage_set_close_live,
                R.id.tv_manage_kick, R.id.tv_manage_set_disable, R.id.tv_manage_manage_list};
        for (int row : rows) {
            menu.findViewById(row).performClick();
        }
        EventBus.getDefault().unregister(this);
        // The rows, tapped in this order, post the actions 0 to 5.
        assertEquals(List.of(0, 1, 2, 3, 4, 5), actions);
        menu.findViewById(R.id.tv_manage_cancel).performClick();
        assertTrue(cancelled[0]);
    }

    @Test
    public void aRightSwipeSlidesTheViewOut() {
        RelativeLayout view = new RelativeLayout(RuntimeEnvironment.getApplication());
        SwipeSlideHelper helper = new SwipeSlideHelper(RuntimeEnvironment.getApplication());
        helper.setTargetView(view);
        long now = SystemClock.uptimeMillis();
        // Down at x 10, move to 150, up at 300, all within 100 ms: 290 px to the right.
        helper.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        helper.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 150, 105, 0));
        helper.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, 105, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // The view ends fully off the right edge, translated by the display width, within half a
        // pixel.
        assertEquals(width, view.getTranslationX(), 0.5);
    }

    @Test
    @Config(qualifiers = "w360dp-xxxhdpi")
    public void aShortFastFlingSlidesTheViewOut() {
        RelativeLayout view = new RelativeLayout(RuntimeEnvironment.getApplication());
        SwipeSlideHelper helper = new SwipeSlideHelper(RuntimeEnvironment.getApplication());
        helper.setTargetView(view);
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Event i is at x = 135·i and time 10·i ms: down at 0, move to 135 at 10 ms, up at 270
            // at 20 ms.
            helper.onTouchEvent(MotionEvent.obtain(now, now + 10 * i, actions[i], 135 * i, 100, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // 270 px of 1440 is short of a fifth; 13.5 px/ms is a fling
        assertEquals(1440, view.getTranslationX(), 0.5);
    }
}
