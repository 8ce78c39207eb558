/*
 * Tests UserInfoDetailActivity, which setUp opens for user 1002 on a fresh Backend with external
 * storage pointed at a fixed mounted folder. Edits take three routes. The nickname row starts
 * UserInfoChangeActivity, whose save is checked by reopening the profile. The gender and avatar
 * rows open a popup, and choose taps one of its options. The avatar test answers each request the
 * screen makes in turn (permissions, album, crop), then checks the backend's users row, App's user
 * bean and the shown image.
 */
package com.beldavex.sam.ui.main.userinfo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.beldavex.sam.App;
import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.Backend;

/** The profile: filled from the server; nickname, gender and avatar changes saved there. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDetailActivityTest {

    private Backend backend;
    private UserInfoDetailActivity profile;

    @Before
    public void setUp() {
        // one folder for every test: the screen keeps the first one it saw in a static field
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("target/external").toAbsolutePath());
        // Environment.getExternalStorageState will return MEDIA_MOUNTED, the state apps check
        // before using that storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend = StandIn.start();
        StandIn.login("1002");
        profile = StandIn.launch(UserInfoDetailActivity.class);
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /** Taps the row, then the popup's option. */
    private void choose(int row, int option) {
        profile.findViewById(row).performClick();
        // The row's tap has just shown this popup, so it is the latest one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
        StandIn.await();
    }

    @Test
    public void opensFilledAndSavesANewNickname() {
        assertEquals("李小明", text(R.id.tv_userinfo_FullName));
        assertEquals("13800000020", text(R.id.tv_userinfo_tele));
        assertEquals("2021-03-01", text(R.id.tv_userinfo_createDate));

        profile.findViewById(R.id.rl_userinfo_NickName).performClick();
        // The nickname row does not edit in place; it starts the editor screen.
        Intent edit = shadowOf(profile).getNextStartedActivity();
        UserInfoChangeActivity change = StandIn.launch(UserInfoChangeActivity.class, edit);
        EditText field = change.findViewById(R.id.et_edit);
        // The editor comes prefilled with the nickname 小明, not the full name 李小明.
        assertEquals("小明", field.getText().toString());
        field.setText("小明同学");
        change.findViewById(R.id.tv_save).performClick();
        StandIn.await();
        assertTrue(change.isFinishing());

        // A fresh profile shows the new nickname, so the save reached where the profile loads
        // from, not just the editor.
        profile = StandIn.launch(UserInfoDetailActivity.class);
        assertEquals("小明同学", text(R.id.tv_userinfo_NickName));
    }

    @Test
    public void aNewGenderIsSaved() {
        // The second gender option is stored as sex "2" both on the server and in App's bean.
        choose(R.id.rl_userinfo_gender, R.id.tv_second);
        assertEquals("2", backend.find("users", "uid", "1002").get("sex").getAsString());
        assertEquals("2", App.getInstance().getUserBean().getSex());
        ImageView icon = profile.findViewById(R.id.iv_userinfo_gender);
        // Robolectric records which resource a drawable was inflated from, so the female icon can
        // be checked by id.
        assertEquals(R.drawable.ic_sex_female, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureFromTheAlbumIsCroppedUploadedAndShown() throws Exception {
        // the system's crop screen
        ComponentName crop = new ComponentName("com.android.camera", "CropImage");
        // The action, the default category (needed for implicit starts) and the image type let the
        // screen's crop intent resolve to this component.
        IntentFilter filter = new IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        // The activity must exist before an intent filter can be attached to it.
        shadowOf(profile.getPackageManager()).addActivityIfNotPresent(crop);
        shadowOf(profile.getPackageManager()).addIntentFilterForActivity(crop, filter);

        File picture = new File(profile.getCacheDir(), "album.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // In the avatar popup, the second option is the album.
        choose(R.id.rl_userinfo_proP, R.id.tv_second);
        // the user allows what the screen asks for
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        // The screen asks for CAMERA and READ_EXTERNAL_STORAGE, in that order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // Robolectric does not deliver the permission result itself, so the test calls the
        // callback by hand after granting.
        profile.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult album = shadowOf(profile).getNextStartedActivityForResult();
        // The album answers with the file written above.
        shadowOf(profile).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ShadowActivity.IntentForResult cropping = shadowOf(profile).getNextStartedActivityForResult();
        // the crop screen writes the picture where the output uri of the file provider points
        Uri output = cropping.intent.getParcelableExtra("output");
        // The output uri's path begins with /external; stripping that places the file under the
        // folder set in setUp, where the screen will look for it.
        Files.copy(picture.toPath(), new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("/external", "")).toPath());
        // The crop result carries no data; the screen is left to read the file at the output uri.
        shadowOf(profile).receiveResult(cropping.intent, Activity.RESULT_OK, null);
        StandIn.await();

        String avatar = backend.find("users", "uid", "1002").get("avatar").getAsString();
        // The assert message is the avatar itself, so a failure shows what was stored.
        assertTrue(avatar, avatar.startsWith("http://app.example/upload/"));
        assertEquals(avatar, App.getInstance().getUserBean().getAvatar());
        // the picture as the server serves it at that URL
        RoundedBitmapDrawable shown = (RoundedBitmapDrawable) ((ImageView) profile.findViewById(R.id.iv_userinfo_proP)).getDrawable();
        // 40 is the width of the picture written to the album, so this proves the shown image is
        // the uploaded one.
        assertEquals(40, shown.getBitmap().getWidth());
    }
}
