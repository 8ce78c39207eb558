/*
 * Drives MainActivity's Mine tab under Robolectric against the Backend from StandIn.start(),
 * covering the user header, the rows each account sees, where each row leads, and logout. Every
 * test logs a uid in, launches MainActivity and clicks the Mine tab through show(), then reads
 * views or the next started intent. tap() pairs a click with StandIn.await() so the work the click
 * starts is finished before the intent is read. Backend records edited with find() before show()
 * are what the screen loads at launch.
 */
package com.beldavex.sam.now.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.beldavex.sam.App;
import com.beldavex.sam.AppConfig;
import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;
import com.beldavex.sam.now.ui.MainActivity;
import com.beldavex.sam.ui.AboutActivity;
import com.beldavex.sam.ui.live.VideoPlayerActivity;
import com.beldavex.sam.ui.login.act.SamLoginActivity;
import com.beldavex.sam.ui.main.userinfo.UserInfoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import standin.Backend;

/** The Mine tab: the user's header from the server, the rows of the role, what each row opens, logout. */
@RunWith(RobolectricTestRunner.class)
public class SamMineFragmentTest {

    private Backend backend;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = StandIn.start();
    }

    private void open(String uid) {
        StandIn.login(uid);
        show();
    }

    private void show() {
        main = StandIn.launch(MainActivity.class);
        main.findViewById(R.id.ll_main_mine).performClick();
        // Waits so the work started by the launch and the tab click has finished before any
        // assertion reads a view.
        StandIn.await();
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    /** Taps the view; the screen it started. */
    private Intent tap(int id) {
        // The click can start its screen only after asynchronous work, so the wait must come
        // before getNextStartedActivity.
        main.findViewById(id).performClick();
        StandIn.await();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAsTheServerHasItAndTheRowsOfTheRole() {
        // An 8x8 ARGB PNG is encoded and stored with keep(), and the returned value becomes the
        // avatar, so the header has a real image to load and show as a RoundedBitmapDrawable.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String avatar = backend.keep("app.example", "avatar.png", png.toByteArray());
        StandIn.login("1002");
        // The profile is changed after login but before show(), so the name checked below can only
        // come from the server's answer at launch, not from the login data.
        backend.find("users", "uid", "1002").addProperty("avatar", avatar);
        backend.find("users", "uid", "1002").addProperty("user_nickname", "小明同学");
        show();
        assertEquals("小明同学", ((TextView) main.findViewById(R.id.id_tv_user_name)).getText().toString());
        assertEquals("1002", ((TextView) main.findViewById(R.id.id_tv_user_id)).getText().toString());
        assertTrue(((ImageView) main.findViewById(R.id.id_iv_user_head)).getDrawable() instanceof RoundedBitmapDrawable);
        assertEquals(View.VISIBLE, visibility(R.id.id_rl_wode_dianshu));
        assertEquals(View.GONE, visibility(R.id.id_rl_jiaoxue_zhongxin));

        main.finish();
        // For uid 1001 both rows flip, so the rows follow the account rather than a fixed layout.
        open("1001");
        assertEquals(View.GONE, visibility(R.id.id_rl_wode_dianshu));
        assertEquals(View.VISIBLE, visibility(R.id.id_rl_jiaoxue_zhongxin));
    }

    @Test
    public void eachRowOpensItsScreenOrTheNotice() {
        open("1001");
        assertEquals(UserInfoDetailActivity.class.getName(), tap(R.id.id_iv_update_user_info).getComponent().getClassName());
        // The teaching row's URL is AppConfig.webUrl, then AppConfig.teacherIndexPath, then the
        // uid appended as is.
        assertEquals(AppConfig.webUrl + AppConfig.teacherIndexPath + "1001",
                tap(R.id.id_rl_jiaoxue_zhongxin).getStringExtra(AboutActivity.EXTRA_URL));
        assertEquals(App.helpCenterUrl + "&language=false", tap(R.id.id_rl_bangzhu).getStringExtra(AboutActivity.EXTRA_URL));
        assertEquals(VideoPlayerActivity.class.getName(), tap(R.id.id_tv_shangke).getComponent().getClassName());
        // These four rows start no activity, so tap returns null, and they only show the
        // function_developing toast; the reset each round keeps the previous row's toast from
        // passing the check.
        for (int row : new int[]{R.id.id_rl_xuexika, R.id.id_rl_wode_dingdan, R.id.id_rl_shezhi, R.id.id_rl_wode_dianshu}) {
            ShadowToast.reset();
            assertNull(tap(row));
            assertEquals(main.getString(R.string.function_developing), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theOtherMineTabSharesTheUsersPageWithoutItsToken() {
        open("1002");
        // A second MineFragment is added to the content frame of the same activity, and commitNow
        // makes its view exist before the share icon is clicked.
        MineFragment mine = new MineFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_main_content, mine).commitNow();
        mine.getView().findViewById(R.id.iv_mine_share).performClick();
        // The URL extra is exactly the uid, with nothing such as a token appended.
        assertEquals("1002", shadowOf(main).getNextStartedActivity().getStringExtra(AboutActivity.EXTRA_URL));
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() {
        open("1002");
        // Both the started screen and the cleared user are checked, because a logout that only
        // navigated would leave getUserBean() set.
        assertEquals(SamLoginActivity.class.getName(), tap(R.id.id_tv_tuichu).getComponent().getClassName());
        assertNull(App.getInstance().getUserBean());
    }
}
