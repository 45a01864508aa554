/*
 * LogDispatcher is a process-wide singleton, so its listener, logAll flag and LogcatSink's allowed
 * tags are reset after each test. One test shows the listener receives a long message whole while
 * logcat receives it in chunks; the other shows which tags get through when logAll is off.
 */
package app.bootstrap.core.device.logging;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogDispatcherTest {

    @After
    public void reset() {
        // Without this reset, one test's listener or tag filter would leak into the next.
        LogDispatcher.getInstance().listener = null;
        LogDispatcher.getInstance().setLogAll(true);
        LogcatSink.allowedTags.clear();
    }

    @Test
    public void longMessageGoesWholeToTheSinkAndInChunksToTheLog() {
        List<String> sunk = new ArrayList<>();
        LogDispatcher.getInstance().listener = (level, tag, msg, tr) -> sunk.add(tag + ":" + msg.length());
        String msg = String.join("", Collections.nCopies(6500, "x"));
        ShadowLog.clear();

        // For 6500 characters the first logcat write holds 3000 and the remaining 3500 go out in
        // the second, so the last chunk may be longer than 3000; the chunk keeps the DEBUG level.
        LogDispatcher.getInstance().log(Log.DEBUG, "Pay", msg, null);

        assertEquals(List.of("Pay:6500"), sunk);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Pay");
        assertEquals(2, logs.size());
        assertEquals(3000, logs.get(0).msg.length());
        assertEquals(3500, logs.get(1).msg.length());
        assertEquals(Log.DEBUG, logs.get(1).type);
    }

    @Test
    public void withLogAllOffOnlyAllowedOrLoggableTagsAreWritten() {
        LogDispatcher.getInstance().setLogAll(false);
        ShadowLog.clear();

        // With logAll off, Ads is dropped until it is added to the allowed tags, Pay passes
        // because isLoggable is true for it at DEBUG, and an empty message writes nothing even for
        // an allowed tag.
        LogDispatcher.getInstance().log(Log.DEBUG, "Ads", "hidden", null);
        ShadowLog.setLoggable("Pay", Log.DEBUG);
        LogDispatcher.getInstance().log(Log.DEBUG, "Pay", "loggable", null);
        LogDispatcher.getInstance().addAllowedTags(List.of("Ads"));
        LogDispatcher.getInstance().log(Log.DEBUG, "Ads", "allowed", null);
        LogDispatcher.getInstance().log(Log.DEBUG, "Ads", "", null);

        List<String> written = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            written.add(item.tag + ":" + item.msg);
        }
        assertEquals(List.of("Pay:loggable", "Ads:allowed"), written);
    }
}
