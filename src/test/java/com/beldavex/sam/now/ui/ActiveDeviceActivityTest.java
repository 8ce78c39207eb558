/*
 * Exercises the device activation screen, with its phone, SMS code and activation code fields,
 * against the backend: sending an SMS code, the local checks that stop a request when a field is
 * empty, and activation attempts the server refuses. Each test launches a fresh screen on a reset
 * backend. The backend records the code it sent for each phone number, and the tests read it back
 * to type the right one.
 */
package com.beldavex.sam.now.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beldavex.sam.R;
import com.beldavex.sam.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class ActiveDeviceActivityTest {

    private static final String PHONE = "13800000001";
    private Backend backend;
    private ActiveDeviceActivity activity;

    @Before
    public void setUp() {
        backend = StandIn.start();
        activity = StandIn.launch(ActiveDeviceActivity.class);
    }

    /**
     * Text is set directly rather than by key events, so only listeners on the text itself see the
     * change.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private TextView errorTip() {
        return activity.findViewById(R.id.tv_error_tip);
    }

    @Test
    public void getCodeSendsAnSmsCode() {
        type(R.id.edit_phone, PHONE);
        activity.findViewById(R.id.tv_get_verify_code).performClick();
        StandIn.await();
        // A code is recorded for the number only if the send request reached the backend.
        assertNotNull(backend.getSmsCode(PHONE));
    }

    @Test
    public void getCodeWithoutPhoneSendsNothing() {
        activity.findViewById(R.id.tv_get_verify_code).performClick();
        StandIn.await();
        assertEquals(View.VISIBLE, errorTip().getVisibility());
        assertEquals("请输入正确的手机号", errorTip().getText().toString());
        // With no phone typed, the tip shows and nothing is recorded, not even under the empty
        // number.
        assertNull(backend.getSmsCode(""));
    }

    @Test
    public void activationIsRefusedWithTheServersMessage() {
        type(R.id.edit_phone, PHONE);
        activity.findViewById(R.id.tv_get_verify_code).performClick();
        StandIn.await();
        // The activation code is typed once and used by both attempts below.
        type(R.id.edit_active_code, "ABCD-1234");

        type(R.id.edit_verify_code, "wrong");
        activity.findViewById(R.id.tv_active).performClick();
        StandIn.await();
        // A wrong SMS code is refused by the server, and the toast carries the server's message
        // unchanged.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // With the real SMS code the request gets past that check, so this refusal comes from the
        // activation code instead.
        type(R.id.edit_verify_code, backend.getSmsCode(PHONE));
        activity.findViewById(R.id.tv_active).performClick();
        StandIn.await();
        assertEquals("激活码无效", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the loading dialog opened for the request; after a refusal it must
        // already be dismissed.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());
    }

    @Test
    public void eachEmptyFieldShowsItsOwnTip() {
        // The checks run in a fixed order, phone, then SMS code, then activation code, and each
        // tap stops at the first empty field; they run on the tap itself, so no await is needed.
        activity.findViewById(R.id.tv_active).performClick();
        assertEquals("请输入正确的手机号", errorTip().getText().toString());
        type(R.id.edit_phone, PHONE);
        activity.findViewById(R.id.tv_active).performClick();
        assertEquals("请输入正确的验证码", errorTip().getText().toString());
        type(R.id.edit_verify_code, "123456");
        activity.findViewById(R.id.tv_active).performClick();
        assertEquals("请输入正确的激活码", errorTip().getText().toString());
        // No loading dialog was ever created, so none of these taps sent a request.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
