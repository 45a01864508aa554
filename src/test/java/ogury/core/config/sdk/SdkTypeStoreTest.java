/*
 * Checks that SdkTypeStore reads the int "sdk_type" from the "ogury_core_sdk_type_file"
 * preferences, that SdkLogger keeps errors and drops debug lines under the tag "ACME", and how
 * IntRange compares and prints.
 */
package ogury.core.config.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkTypeStoreTest {

    @Test
    public void readsStoredSdkTypeAndLogsFromMinLevel() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing is stored yet, so the read falls back to 0.
        assertEquals(0, SdkTypeStore.Companion.create(context).getSdkType());
        // commit writes synchronously, so the store built next reads 3.
        context.getSharedPreferences("ogury_core_sdk_type_file", 0).edit().putInt("sdk_type", 3).commit();
        assertEquals(3, new SdkTypeStore(context).getSdkType());

        ShadowLog.clear();
        SdkLogger.debug("dropped");
        SdkLogger.error("kept");
        // Exactly one entry: the debug line was dropped.
        assertEquals(1, ShadowLog.getLogsForTag("ACME").size());
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("ACME").get(0).type);
        assertEquals("kept", ShadowLog.getLogsForTag("ACME").get(0).msg);

        // Empty ranges are all equal; non-empty ones compare their bounds.
        assertEquals(new IntRange(5, 2), new IntRange(1, 0));
        // Equal empty ranges must also share a hash code, as the equals and hashCode contract
        // needs.
        assertEquals(new IntRange(5, 2).hashCode(), new IntRange(1, 0).hashCode());
        assertNotEquals(new IntRange(2, 5), new IntRange(2, 6));
        assertEquals("2..5", new IntRange(2, 5).toString());
    }
}
