/*
 * Covers the main screen's tab bar, the login gate on the Learn tab, the first-login switch to the
 * Shanmu tab, the update offer and back handling. Each test resets the backend and launches
 * MainActivity through StandIn, which waits for the startup requests. shown() identifies the
 * current tab by asking which fragment is visible, so these checks depend on hidden tabs reporting
 * false from isVisible.
 */
package com.beldavex.sam.now.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;
import com.beldavex.sam.now.ui.home.SamHomeFragment;
import com.beldavex.sam.now.ui.home.ShanmuFragment;
import com.beldavex.sam.now.ui.mine.SamMineFragment;
import com.beldavex.sam.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = StandIn.start();
    }

    private MainActivity start() {
        MainActivity main = StandIn.launch(MainActivity.class);
        return main;
    }

    private Fragment shown(MainActivity main) {
        // Returns the first visible fragment in the manager's order, or null when none is visible.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void opensOnHomeAndSwitchesTabs() {
        MainActivity main = start();
        assertTrue(shown(main) instanceof SamHomeFragment);
        assertTrue(main.findViewById(R.id.ll_main_home).isSelected());
        // The startup config request has been answered and its values stored on App by the time
        // launch returns.
        assertEquals("7", App.getInstance().getConfig().exchange_rate_usd);

        main.findViewById(R.id.ll_main_mine).performClick();
        assertTrue(shown(main) instanceof SamMineFragment);
        assertTrue(main.findViewById(R.id.ll_main_mine).isSelected());
        assertFalse(main.findViewById(R.id.ll_main_home).isSelected());
        // Selecting Mine also starts that tab's Lottie icon animation.
        assertTrue(((LottieAnimationView) main.findViewById(R.id.id_lottie_wode)).isAnimating());

        main.findViewById(R.id.ll_shamu).performClick();
        assertTrue(shown(main) instanceof ShanmuFragment);
    }

    @Test
    public void learnNeedsALogin() {
        MainActivity main = start();
        // a visitor stays on Home: the hidden Learn tab's list asks for no new login
        assertEquals(null, ShadowToast.getLatestToast());
        // At startup nothing has been toasted or started yet, so the login screen seen below can
        // only come from the tap.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.ll_main_learn).performClick();
        // Tapping Learn with no user starts the login screen, named here by class name, and Home
        // stays shown.
        assertEquals("com.beldavex.sam.ui.login.act.SamLoginActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shown(main) instanceof SamHomeFragment);
    }

    @Test
    public void firstLoginOpensShanmuOnce() {
        // With the flag at 1 before launch, the first start opens Shanmu and rewrites the flag to
        // 2, so the second start opens on Home.
        SpUtils.put(App.getInstance(), MainActivity.KEY_IS_FIRST_LOGIN_SUCCESS, 1);
        assertTrue(shown(start()) instanceof ShanmuFragment);
        assertEquals(2, SpUtils.getInt(App.getInstance(), MainActivity.KEY_IS_FIRST_LOGIN_SUCCESS));
        assertTrue(shown(start()) instanceof SamHomeFragment);
    }

    /** The title of the update dialog shown, or null. */
    private String offer() {
        // Scans every dialog shown so far and returns the title of the first AlertDialog still
        // showing, read from the appcompat alertTitle view.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionIsOfferedForDownload() {
        start();
        // With the seeded version, the first start offers nothing.
        assertEquals(null, offer());
        // Raising the version in the config table makes the next start's config answer newer than
        // the app; since the first start showed no dialog, the title found comes from the second
        // start.
        backend.table("config").get(0).getAsJsonObject().addProperty("version", "1.1");
        start();
        assertEquals("发现新版本 1.1", offer());
    }

    @Test
    public void backFinishesTheApp() {
        MainActivity main = start();
        main.onBackPressed();
        // Back on the main screen finishes it rather than returning to an earlier tab.
        assertTrue(main.isFinishing());
    }
}
