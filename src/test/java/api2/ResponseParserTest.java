/*
 * Robolectric test of ResponseParser.parseInfoArray. Code "0" yields the info array; code 700
 * yields null, logs the user out and starts the login activity.
 */
package api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.beldavex.sam.App;
import com.beldavex.sam.StandIn;
import com.beldavex.sam.ui.login.act.SamLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

    @Test
    public void infoOnCodeZeroAndLoginAgainOnCode700() {
        assertEquals("[1,2]", ResponseParser.parseInfoArray("{\"ret\":200,\"data\":{\"code\":\"0\",\"info\":[1,2]}}").toString());

        // A user is logged in first, so the logout that code 700 causes shows up in isLogin.
        StandIn.start();
        StandIn.login("1002");
        assertNull(ResponseParser.parseInfoArray("{\"ret\":200,\"data\":{\"code\":\"700\"}}"));
        assertFalse(App.getInstance().isLogin());
        assertEquals(SamLoginActivity.class.getName(),
                shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
