/*
 * Checks the splash screen's phone-state permission gate without starting the backend: when the
 * permission is granted beforehand, the screen goes straight to device activation; otherwise it
 * asks for the permission, and on a denial it shows the explanatory string and starts nothing
 * else.
 */
package com.beldavex.sam.now.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.beldavex.sam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivity1Test {

    @Test
    public void grantedPhoneStateOpensActivation() {
        // The grant has to happen before setupActivity, so the check made during startup already
        // sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity1 splash = Robolectric.setupActivity(SplashActivity1.class);
        assertEquals(ActiveDeviceActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedPhoneStateShowsTheReason() {
        SplashActivity1 splash = Robolectric.setupActivity(SplashActivity1.class);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        // A denial is fed back with the same request code the screen used, as the platform does
        // after the user refuses.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(splash.getString(R.string.main_Perm_NeverPhone), ShadowToast.getTextOfLatestToast());
        // only the permission request was started, not the activation screen
        assertNull(shadowOf(splash).getNextStartedActivity().getComponent());
        // Each getNextStartedActivity call pops one intent, so this second call checks that
        // nothing was started after the permission request.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
