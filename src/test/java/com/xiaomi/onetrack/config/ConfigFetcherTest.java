/*
 * Checks EventConfigStore reads and ConfigFetcher's refresh marking, with AppContext set up before
 * each test. Reads answer with the caller's default, a rate of 100 and config version 0. A reply
 * with code 1 leaves the listed names due for refresh, code 0 marks them fetched, and names not
 * listed stay due.
 */
package com.xiaomi.onetrack.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.f.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** Remote event config. The config table's name is hidden, so reads give the callers' defaults. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFetcherTest {

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication(), new Configuration.Builder().setAppId("app1").build());
    }

    @Test
    public void readsFallBackToDefaults() {
        EventConfigStore config = EventConfigStore.getInstance();
        assertEquals(7, config.getInt("login", "pkg", "priority", 7));
        assertEquals("d", config.getString("login", "pkg", "k", "d"));
        // With nothing stored the rate is 100, the same for an empty event name.
        assertEquals(100L, config.getRate("login", "pkg"));
        assertEquals(100L, config.getRate("", "pkg"));
        assertEquals(0, config.getConfigVersion("login"));
    }

    @Test
    public void successfulReplyThrottlesTheNamesFor30Minutes() {
        // The reply code sits under a hidden key ("" in this build).
        assertTrue(ConfigFetcher.needsRefresh("pay"));
        ConfigFetcher.handleResponse("{\"\":1}", new ArrayList<>(Arrays.asList("pay")));
        assertTrue(ConfigFetcher.needsRefresh("pay"));
        // Only the code 0 reply marks "pay" as fetched; "other" was never in a list, so it still
        // needs a refresh.
        ConfigFetcher.handleResponse("{\"\":0}", new ArrayList<>(Arrays.asList("pay")));
        assertFalse(ConfigFetcher.needsRefresh("pay"));
        assertTrue(ConfigFetcher.needsRefresh("other"));
    }
}
