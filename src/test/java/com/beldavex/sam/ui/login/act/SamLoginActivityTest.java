/*
 * Runs each account flow from SamLoginActivity against the Backend started in setUp: password
 * login, input and privacy checks, policy links, teacher login, WeChat sign-in with binding,
 * registration with a school picker, and password reset. Helpers type into fields, unwrapping
 * CustomEditTextView, and click and then wait. next() checks a started intent and builds and sets
 * up the activity it names, so a flow can go on in that screen. SMS codes are read back with
 * getSmsCode(), and offline() stops HTTPS until StandIn.start() is called again. tearDown
 * unregisters the login activity from EventBusUtils.
 */
package com.beldavex.sam.ui.login.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.beldavex.sam.App;
import com.beldavex.sam.AppConfig;
import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;
import com.beldavex.sam.ui.AboutActivity;
import com.beldavex.sam.ui.customviews.CustomEditTextView;
import com.beldavex.sam.utils.EventBusUtils;
import com.beldavex.sam.utils.SpUtils;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;

import standin.Backend;

/** The account jobs, each from the login screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SamLoginActivityTest {

    /**
     * STUDENT logs in as uid 1002 and TEACHER as 1001, while NEW_PHONE is registered by no account
     * until a test makes one.
     */
    private static final String STUDENT = "13800000020";
    private static final String TEACHER = "13800000010";
    private static final String NEW_PHONE = "13900000001";
    private static final String MAIN = "com.beldavex.sam.now.ui.MainActivity";

    private Backend backend;
    private SamLoginActivity login;

    @Before
    public void setUp() {
        backend = StandIn.start();
        // setupActivity takes the login screen through create, start and resume, and the wait lets
        // its start-up work finish.
        login = Robolectric.setupActivity(SamLoginActivity.class);
        StandIn.await();
    }

    @After
    public void tearDown() {
        EventBusUtils.unregister(login);
    }

    private static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        // A CustomEditTextView wraps an EditText, so text goes to its inner field, and any other
        // view is cast directly.
        EditText field = view instanceof CustomEditTextView ? ((CustomEditTextView) view).getEditText() : (EditText) view;
        field.setText(text);
        StandIn.await();
    }

    private static void click(View view) {
        view.performClick();
        StandIn.await();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private Intent nextStarted() {
        return shadowOf(login).getNextStartedActivity();
    }

    private <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The class is asserted before building, so a wrong intent fails with a clear message
        // instead of a bad cast.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void assertMainOpened(String uid) {
        assertEquals(MAIN, nextStarted().getComponent().getClassName());
        // Both the started screen and App's uid are checked, so a login that navigates without
        // storing the user fails.
        assertEquals(uid, App.getInstance().getUid());
    }

    private static View dialogView(FragmentActivity activity, String tag) {
        // The dialog fragment is found by tag, and if none is shown this throws, which fails the
        // calling test.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private void logIn(String phone, String password) {
        type(login, R.id.id_et_phone, phone);
        type(login, R.id.id_et_password, password);
        ((CheckBox) login.findViewById(R.id.id_rb_user_agree)).setChecked(true);
        click(login, R.id.id_tv_login);
    }

    /** HTTPS requests from now on find no server. */
    private static void offline() throws IOException {
        // Binding port 0 asks for a free port, and closing it at once leaves that port with no
        // listener. The port goes into https.proxyPort, and evicting the pool drops connections
        // already open so they are not reused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    private static boolean loadingShown() {
        // getLatestDialog is null when no dialog has been shown in this test.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void studentLogsInWithPhoneAndPassword() throws IOException {
        // the password goes to the server over HTTPS only
        offline();
        logIn(STUDENT, "study123");
        // Offline, the login starts no screen; StandIn.start() brings the server back, and the
        // same filled form then logs in on a second tap.
        assertNull(nextStarted());
        StandIn.start();
        click(login, R.id.id_tv_login);
        assertMainOpened("1002");
        assertFalse(App.getInstance().getUserBean().isTeacher());
    }

    @Test
    public void loginIsRefusedBeforeAndByTheServer() {
        // 1380000002 has ten digits, one short of an account, and 12345 has five characters, under
        // the six required.
        type(login, R.id.id_et_phone, "1380000002");
        type(login, R.id.id_et_password, "study123");
        click(login, R.id.id_tv_login);
        assertEquals("请输入正确的账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.id_et_phone, STUDENT);
        type(login, R.id.id_et_password, "12345");
        click(login, R.id.id_tv_login);
        assertEquals("请输入至少6位数的密码", ShadowToast.getTextOfLatestToast());

        // first run: the privacy dialog is up; refused, it comes back at login, and agreeing is kept
        click(dialogView(login, "UserPrivacyDialogFragment").findViewById(R.id.id_tv_disagree));
        // wrong12 passes the length check, so the later refusal can only come from the server.
        type(login, R.id.id_et_password, "wrong12");
        click(login, R.id.id_tv_login);
        assertEquals("请先同意用户服务条款和隐私政策", ShadowToast.getTextOfLatestToast());
        click(dialogView(login, "UserPrivacyDialogFragment").findViewById(R.id.id_tv_agree));
        assertTrue(((CheckBox) login.findViewById(R.id.id_rb_user_agree)).isChecked());
        // keyIsFirst turns false once the user agrees, so the privacy dialog is not raised again.
        assertFalse(SpUtils.getBoolean(login, SamLoginActivity.keyIsFirst));

        click(login, R.id.id_tv_login);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(App.getInstance().isLogin());
        assertNull(nextStarted());
    }

    @Test
    public void policyLinksOpenTheWebPageScreen() {
        Spanned text = (Spanned) ((TextView) login.findViewById(R.id.id_tv_user_privacy)).getText();
        // Each link in the privacy text must start AboutActivity with a title that, wrapped in 《》,
        // equals the linked text, and with a URL under the portal's htm path.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(login.findViewById(R.id.id_tv_user_privacy));
            Intent intent = nextStarted();
            assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
            String linked = text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString();
            assertEquals("《" + intent.getStringExtra(AboutActivity.EXTRA_TITLE) + "》", linked);
            assertTrue(intent.getStringExtra(AboutActivity.EXTRA_URL).startsWith("http://portal.example/htm/"));
        }
    }

    @Test
    public void teacherLogsIn() throws IOException {
        click(login, R.id.id_tv_teacher);
        TeacherLoginSamActivity teacher = next(TeacherLoginSamActivity.class);
        type(teacher, R.id.id_et_phone, TEACHER);
        type(teacher, R.id.id_et_password, "teach123");
        // Going offline after typing makes only the login request fail, and then no loading dialog
        // is left up and the teacher screen stays open.
        offline();
        click(teacher, R.id.id_tv_login);
        assertFalse(loadingShown());
        assertFalse(teacher.isFinishing());

        StandIn.start();
        click(teacher, R.id.id_tv_login);
        assertTrue(teacher.isFinishing());
        assertMainOpened("1001");
        assertTrue(App.getInstance().getUserBean().isTeacher());
        // After a teacher login the phone is kept under AppConfig.userName and the password is
        // stored as an empty string.
        assertEquals(TEACHER, PreferenceManager.getDefaultSharedPreferences(login).getString(AppConfig.userName, null));
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(login).getString(AppConfig.userPassword, null));
    }

    @Test
    public void weChatSignInBindsANewAccountThenLogsIn() {
        click(login, R.id.id_iv_wechat_login);
        SamOtherLoginVerifyActivity bind = next(SamOtherLoginVerifyActivity.class);
        // the 30 s timeout does not fire once WeChat has answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNotEquals(login.getString(R.string.logining_other_overtime), ShadowToast.getTextOfLatestToast());

        type(bind, R.id.id_phone, NEW_PHONE);
        click(bind, R.id.id_tv_get_code);
        type(bind, R.id.id_et_code, backend.getSmsCode(NEW_PHONE));
        type(bind, R.id.id_et_school, "2001");
        // Typing school code 2001 fills the location from the server before registering.
        assertEquals("杭州西湖校区", ((TextView) bind.findViewById(R.id.id_tv_location)).getText().toString());
        click(bind, R.id.id_btn_register);
        // The uid is the id extra the bind screen was started with. The second WeChat tap, made
        // after the user is cleared, opens MainActivity for the same uid straight away.
        String uid = bind.getIntent().getStringExtra("id");
        assertMainOpened(uid);
        assertEquals(NEW_PHONE, App.getInstance().getUserBean().getMobile());

        App.getInstance().clearUserInfo();
        click(login, R.id.id_iv_wechat_login);
        assertMainOpened(uid);
    }

    /** Taps the row of this name in the picker's visible list. */
    private static void pick(View picker, int listId, String name) {
        RecyclerView list = picker.findViewById(listId);
        // The picker's list has no size inside the dialog until it is measured and laid out at
        // 720x1280, and only then are its rows created; the 300 ms idle lets the picker move on to
        // its next list.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i)).getText().toString())) {
                click(list.getChildAt(i));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                StandIn.await();
                return;
            }
        }
        fail(name + " is not listed");
    }

    @Test
    public void studentRegistersWithASchoolFromThePicker() {
        click(login, R.id.id_tv_register);
        SamStudentRegisterActivity register = next(SamStudentRegisterActivity.class);
        type(register, R.id.id_phone, STUDENT);
        click(register, R.id.id_tv_get_code);
        assertEquals("该手机号码已注册", ShadowToast.getTextOfLatestToast());
        // A number that is already registered gets the toast and no SMS code is stored for it.
        assertNull(backend.getSmsCode(STUDENT));

        type(register, R.id.id_phone, NEW_PHONE);
        click(register, R.id.id_tv_get_code);
        TextView getCode = register.findViewById(R.id.id_tv_get_code);
        // The get-code button counts down from 60s, and idling 60 seconds after registering brings
        // back the getcode label.
        assertEquals("60s", getCode.getText().toString());
        click(register, R.id.id_selected_school);
        View picker = dialogView(register, "address");
        pick(picker, R.id.id_recyclerview_provide, "广东省");
        pick(picker, R.id.id_recyclerview_city, "广州市");
        pick(picker, R.id.id_recyclerview_school, "广州天河校区");
        assertEquals("1001", ((EditText) register.findViewById(R.id.id_et_school_code)).getText().toString());
        assertEquals("广州天河校区", ((TextView) register.findViewById(R.id.id_tv_location)).getText().toString());

        type(register, R.id.id_pass, "secret1");
        type(register, R.id.id_et_code, backend.getSmsCode(NEW_PHONE));
        click(register, R.id.id_tv_register);
        Intent main = nextStarted();
        assertEquals(MAIN, main.getComponent().getClassName());
        // key_is_first_login_success is 1 after the first successful sign-in made by registration.
        assertEquals(1, SpUtils.getInt(login, "key_is_first_login_success"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(login.getString(R.string.getcode), getCode.getText().toString());

        // Logging in again with NEW_PHONE and secret1 after clearing shows the account was created
        // on the server with that password.
        App.getInstance().clearUserInfo();
        logIn(NEW_PHONE, "secret1");
        assertEquals(MAIN, nextStarted().getComponent().getClassName());
        assertEquals(NEW_PHONE, App.getInstance().getUserBean().getMobile());
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        click(login, R.id.id_forget_password);
        SamForgetPasswordActivity forget = next(SamForgetPasswordActivity.class);
        type(forget, R.id.id_phone, STUDENT);
        click(forget, R.id.id_tv_get_code);
        // The code the Backend stored for STUDENT verifies the account and opens the reset screen,
        // which finishes once the new password is saved.
        type(forget, R.id.id_et_code, backend.getSmsCode(STUDENT));
        click(forget, R.id.id_btn_verify_account);
        SamResetPasswordActivity reset = next(SamResetPasswordActivity.class);
        type(reset, R.id.id_et_password, "brandnew1");
        click(reset, R.id.id_tv_reset_password);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(reset.isFinishing());

        // After the reset the old password is refused and brandnew1 logs in as uid 1002.
        logIn(STUDENT, "study123");
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        logIn(STUDENT, "brandnew1");
        assertMainOpened("1002");
    }
}
