/*
 * Checks that HomeFragment, after pushing ClassListFragment with startFragment, returns to itself
 * once a MessageBean.TAG_JUMP event has been posted and the activity pauses and resumes. Order
 * matters: the jump is posted while the child page is in front, and the pop happens only on the
 * resume that follows, once the main looper idles.
 */
package com.beldavex.sam.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.beldavex.sam.bean.MyBean.MessageBean;
import com.beldavex.sam.utils.EventBusUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home stack: after a jump (posted by the school menu), the page in front pops back to the home page. */
@RunWith(RobolectricTestRunner.class)
public class BaseHomeFragmentTest {

    @Test
    public void aJumpPopsBackToHomeWhenTheStackShowsAgain() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        HomeFragment home = new HomeFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ClassListFragment classes = new ClassListFragment();
        // startFragment hides home and shows classes, which takes effect only after the main
        // looper runs.
        home.startFragment(classes);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isHidden() && classes.isVisible());

        // Posting alone changes nothing yet; the pause and resume make the stack act on it, and an
        // empty back stack shows classes was popped.
        EventBusUtils.post(MessageBean.TAG_JUMP);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, controller.get().getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(home.isHidden());
        // Takes the activity through the rest of its lifecycle so its fragments don't outlive the
        // test.
        controller.pause().stop().destroy();
    }
}
