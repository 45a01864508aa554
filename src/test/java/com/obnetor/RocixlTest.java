/*
 * Checks that rocixl.sDQHZzObAhxOb passes level, tag and message to the set callback, and that
 * with no callback it writes one ERROR entry to the log.
 */
package com.obnetor;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RocixlTest {

    @Test
    public void nativeLogReachesTheCallbackOrElseTheErrorLog() {
        List<String> got = new ArrayList<>();
        // Log.INFO is 4, so the joined entry reads "4 il2cpp scene loaded".
        rocixl.setCallback((level, tag, message) -> got.add(level + " " + tag + " " + message));
        rocixl.sDQHZzObAhxOb(Log.INFO, "il2cpp", "scene loaded");
        assertEquals(List.of("4 il2cpp scene loaded"), got);

        rocixl.setCallback(null);
        // Clearing the log lets exactly one new entry be counted; got stays at one because the
        // callback is gone.
        ShadowLog.clear();
        rocixl.sDQHZzObAhxOb(Log.INFO, "il2cpp", "scene loaded");
        assertEquals(1, got.size());
        assertEquals(1, ShadowLog.getLogs().size());
        assertEquals(Log.ERROR, ShadowLog.getLogs().get(0).type);
    }
}
