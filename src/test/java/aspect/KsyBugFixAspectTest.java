/*
 * Constructs a screen streamer with the Robolectric application and checks that the first message
 * it logs under its tag reads "log stats: " with nothing after it, meaning the log-stats call
 * returned an empty value and construction went on.
 */
package aspect;

import static org.junit.Assert.assertEquals;

import com.beldavex.ksyun.media.diversity.screenstreamer.kit.KSYScreenStreamer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KsyBugFixAspectTest {

    @Test
    public void aStreamerStartsWithItsLogStatsCallAnsweredEmpty() {
        new KSYScreenStreamer(RuntimeEnvironment.getApplication());
        assertEquals("log stats: ", ShadowLog.getLogsForTag("KSYStreamer").get(0).msg);
    }
}
