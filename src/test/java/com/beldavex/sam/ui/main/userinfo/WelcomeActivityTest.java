/*
 * Tests WelcomeActivity's two-page ViewPager. A swipe from page 0 lands on page 1. A further swipe
 * past the last page, or the start button on page 1, opens SamLoginActivity with extraIsLookLogin
 * set and finishes the welcome screen. swipe fakes a drag of two thirds of a page and steps the
 * settling scroll by hand.
 */
package com.beldavex.sam.ui.main.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.beldavex.sam.R;
import com.beldavex.sam.ui.login.act.SamLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private WelcomeActivity welcome;
    private ViewPager pager;

    @Before
    public void setUp() {
        welcome = Robolectric.setupActivity(WelcomeActivity.class);
        pager = welcome.findViewById(R.id.vp_welcome);
    }

    private void swipe() {
        pager.beginFakeDrag();
        // A negative offset drags left, toward the next page. Two thirds of a page is past the
        // point where the pager settles forward.
        pager.fakeDragBy(-pager.getWidth() * 2 / 3);
        pager.endFakeDrag();
        // the frames of the settling scroll
        for (int frame = 0; frame < 60; frame++) {
            // Nothing draws here, so each 16 ms tick is followed by computeScroll to advance the
            // scroller; 60 ticks cover about 960 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
    }

    private void assertLoginOpened() {
        Intent intent = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SamLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra(SamLoginActivity.extraIsLookLogin, false));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void swipingPastTheLastPageOpensLogin() {
        swipe();
        assertEquals(1, pager.getCurrentItem());
        // The first swipe only turns the page; nothing is started yet.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        swipe();
        assertLoginOpened();
    }

    @Test
    public void startOnTheLastPageOpensLogin() {
        pager.setCurrentItem(1);
        // One second lets the start button's fade-in finish, so its alpha is exactly 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, welcome.findViewById(R.id.id_tv_start).getAlpha(), 0f);
        welcome.findViewById(R.id.id_tv_start).performClick();
        assertLoginOpened();
    }
}
