/*
 * Checks that the crash handler from createReporter writes a JSON report only for crashes whose
 * stack trace holds a frame from a configured crash source, and passes every crash on to the
 * default handler that was set when it was created. The report carries the SDK name and version,
 * the matched source and the stack trace. reportStore.take hands back the stored reports and
 * empties the store.
 */
package ogury.core.config.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReporterFactoryKtTest {

    @Test
    public void crashFromConfiguredSourceIsReportedAndPassedOn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Throwable> passedOn = new ArrayList<>();
        // A collecting handler is set before createReporter so that the reporter picks it up as
        // the handler it passes crashes on to; the finally block restores the real default
        // afterwards.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        CrashReportHandler listener;
        try {
            listener = ReporterFactoryKt.createReporter(context, new SdkInfo("ogury", "1.2"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // No crash sources are set yet, so no trace matches.
        assertNull(listener.matcher.findMatchingSource("at a.b.C"));
        listener.settings.setCrashSources(new HashSet<>(Arrays.asList("ogury.core", "io.other")));
        // The frame in package ogury.core.config.sdk matches the source "ogury.core", and that
        // source string is returned.
        assertEquals("ogury.core", listener.matcher.findMatchingSource("x\n\tat ogury.core.config.sdk.Y.z(Y.java:1)"));

        // Created in this test, so its stack trace has frames from ogury.core.config.sdk.report
        // and matches "ogury.core".
        Throwable ours = new IllegalStateException("boom");
        listener.uncaughtException(Thread.currentThread(), ours);
        Throwable foreign = new RuntimeException("other");
        // Its trace is replaced by a single com.game.Main frame, which matches neither source.
        foreign.setStackTrace(new StackTraceElement[]{new StackTraceElement("com.game.Main", "run", "Main.java", 3)});
        listener.uncaughtException(Thread.currentThread(), foreign);

        // Both crashes are passed on in order, whether reported or not; only ours yields a report.
        assertEquals(Arrays.asList(ours, foreign), passedOn);
        JSONArray reports = listener.reportStore.take();
        assertEquals(1, reports.length());
        JSONObject report = new JSONObject(reports.getString(0));
        assertEquals("ogury", report.getString("sdk"));
        assertEquals("1.2", report.getString("version"));
        assertEquals("ogury.core", report.getString("source"));
        assertTrue(report.getString("stacktrace").contains("boom"));
        // The first take emptied the store, so a second take gives an empty array.
        assertEquals(0, listener.reportStore.take().length());
    }
}
