/*
 * Checks that UserAgentProvider computes a non-empty string once and reuses it. It then checks
 * that, once ContextHolder holds the application, the process-wide accessors return that context
 * and the same shared instances on every call.
 */
package ads.vast.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** User agent and the process-wide lazy singletons built on the held context. */
@RunWith(RobolectricTestRunner.class)
public class SingletonsTest {
    @Test
    public void userAgentAndLazySingletons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserAgentProvider provider = new UserAgentProvider(app);
        String ua = provider.getUserAgent();
        assertFalse(ua.isEmpty());
        // assertSame, not assertEquals: the second call returns the very string from the first.
        assertSame(ua, provider.getUserAgent());

        ContextHolder.INSTANCE.setContext(app);
        assertSame(app, AppContextKt.getAppContext());
        // getDefaultCheck and getDefaultConfig return one object, and that config starts enabled.
        assertSame(DefaultConfigHolder.getDefaultCheck(), DefaultConfigHolder.getDefaultConfig());
        assertTrue(DefaultConfigHolder.getDefaultConfig().isEnabled());
        assertSame(ServiceLocator.getCreativeFileApi(), ServiceLocator.getCreativeFileApiImpl());

        TextSource source = LazyHolder.getTextSource();
        assertSame(source, LazyHolder.getTextSource());
        // The text is JSON whose package field equals the application's package name, tying it to
        // the context set above.
        assertEquals(app.getPackageName(), new JSONObject(source.getText()).getString("package"));
    }
}
