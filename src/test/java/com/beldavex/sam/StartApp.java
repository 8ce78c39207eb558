/*
 * A single test that is run by hand rather than asserting anything: it boots the app under
 * Robolectric with every permission the manifest requests already granted, then walks a chain of
 * up to five screens, each started from the intent the previous screen fired, saving a picture of
 * each. System properties pick the first screen, its string extras and an optional logged-in user,
 * so a screen deep in the app can be opened directly.
 */
package com.beldavex.sam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric: the stand-in server, the permissions a user would allow, then
 * the manifest's launcher activity (or -Dactivity=class, with string extras -Dextra.NAME=value and
 * the seeded user -Dlogin=uid logged in), following the screens it opens, each written to
 * target/screenshots/NAME.png. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // GET_PERMISSIONS fills requestedPermissions with the manifest's list, and granting all of
        // them keeps a permission prompt from holding up the first screen.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);

        String activity = System.getProperty("activity");
        // An empty -Dactivity is treated like an absent one and falls back to the launcher intent.
        Intent intent = activity == null || activity.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, Class.forName(activity));
        for (String name : System.getProperties().stringPropertyNames()) {
            // For example -Dextra.url=x becomes the string extra "url" with value "x" on the first
            // screen's intent only.
            if (name.startsWith("extra.")) {
                intent.putExtra(name.substring("extra.".length()), System.getProperty(name));
            }
        }
        if (System.getProperty("login") != null) {
            // The user is set after the intent is built but before any activity is created, so the
            // first screen already starts logged in.
            StandIn.login(System.getProperty("login"));
        }
        // The walk stops after five screens or as soon as a screen starts nothing, since
        // getNextStartedActivity then returns null.
        for (int screen = 0; screen < 5 && intent != null; screen++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity started = Robolectric.buildActivity(type, intent).setup().get();
            // Waiting lets each screen's startup requests be answered before it is drawn, so the
            // picture shows loaded data.
            StandIn.await();
            System.out.println("started " + type.getName() + "; screenshot " + screenshot(started).getAbsolutePath());
            intent = shadowOf(started).getNextStartedActivity();
        }
    }

    /** Draws the activity's window into target/screenshots/NAME.png. */
    static File screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The qualifiers give a 360x640dp screen at xhdpi, two pixels per dp, so a full-screen
        // window draws into a 720x1280-pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // With NATIVE graphics mode this drawing produces real pixels.
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        // Files are named by the activity's simple class name, so a later screen of the same class
        // overwrites the earlier picture.
        File out = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
