/*
 * Drives three ways of opening a URL from a real Robolectric activity. Each launch is read back
 * from the shadow's started-activity queue, where each getNextStartedActivity call removes one
 * intent.
 */
package ads.vast.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ads.impression.rx.IntentLauncher;
import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Open a URL through Custom Tabs, intents and the activity URI handler. */
@RunWith(RobolectricTestRunner.class)
public class UrlOpenersTest {
    @Test
    public void opensUrisFromAnActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // tryStartCustomTabs reports true, and the launched intent is a plain ACTION_VIEW carrying
        // the URL unchanged.
        assertTrue(CustomTabsLauncher.tryStartCustomTabs(activity, "https://example.test/a"));
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.test/a", tab.getDataString());

        // an intent: string loses its explicit target and grant flags and becomes browsable
        UrlMatcher matcher = ActivityWrapperFactory.create(activity);
        assertTrue(matcher.matches("intent://x/y#Intent;scheme=myapp;component=com.other/.Target;launchFlags=0x10000001;end"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNull(started.getComponent());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertEquals("myapp://x/y", started.getDataString());

        assertFalse(IntentLauncher.openIntentUri(activity, ""));
        assertFalse(IntentLauncher.openIntentUri(activity, "intent:#Intent;bad"));
        // Both failed calls return false and start nothing, so the queue is empty here.
        assertNull(shadowOf(activity).getNextStartedActivity());

        IntentLauncher.openUri(activity, "market://details?id=x");
        assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
        // The market intent was recorded as started even though canResolveUri finds no handler for
        // that scheme in the test's package manager.
        assertFalse(IntentLauncher.canResolveUri(activity, "market://details?id=x"));
    }
}
