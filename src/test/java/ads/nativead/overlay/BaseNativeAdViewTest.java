/*
 * Robolectric tests of the native ad view base, exercised through SplashAdView: binding shows the
 * view through a ViewHost that adds it to a local FrameLayout, and release() tears down the view,
 * its slot link and the data's controller. Each test resets the AdManager and AdController
 * singletons, registers a splash slot keyed native with ad data attached, and records the slot's
 * event codes. What release leaves behind depends on how the slot fared: a slot that showed
 * cleanly goes back to idle, while one that failed stays in error.
 */
package ads.nativead.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import ad.view.cache.AdController;
import ad.view.cache.AdSlot;
import ad.view.cache.ViewHost;
import app.ads.bridge.AdManager;
import app.ui.adslot.AdData;
import app.usage.tracker.EventRecorder;
import app.usage.ads.slot.view.SplashAdView;

// The native ad view base through its splash renderer: binding, and the tear-down of release().
@RunWith(RobolectricTestRunner.class)
public class BaseNativeAdViewTest {
    private Activity activity;
    private FrameLayout screen;
    private AdSlot slot;
    private AdData data;
    private final List<Integer> events = new ArrayList<>();

    /**
     * The host adds every shown view to screen and hands out the test activity, so a test can
     * count what reached the screen.
     */
    private final ViewHost host = new ViewHost() {
        @Override
        public void showView(View view, String label) {
            screen.addView(view);
        }

        @Override
        public Activity getActivity() {
            return activity;
        }
    };

    @Before
    public void setUp() {
        // the logger's default tag is hidden (""); where it is loggable, LogcatSink.log fails on it
        ShadowLog.setLoggable("", Log.ASSERT);
        // Fresh singletons per test, so the slot keyed native and the listener belong to this test
        // alone.
        AdManager.instance = null;
        AdController.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(activity);
        screen = new FrameLayout(activity);
        // The slot is linked through the data set on it, so a view built from this data finds the
        // slot while one built from other data does not.
        slot = AdController.getInstance().addSlot("native", AdSlot.TYPE_SPLASH, "");
        data = new AdData("t", "d", null, "");
        slot.setAdData(data);
        AdController.getInstance().setListener(new AdSlot.Listener() {
            @Override
            public void onAdEvent(AdSlot s, int event) {
                events.add(event);
            }
        });
    }

    @Test
    public void bindShowsTheAdAndReleaseRestartsTheSlot() {
        SplashAdView view = new SplashAdView(activity, data);
        final boolean[] closed = {false};
        view.setOnCloseListener(new OnCloseListener() {
            @Override
            public void onClose() {
                closed[0] = true;
            }
        });
        // A first bind renders the view, adds it to the screen and reports 2.
        view.bindAdData(host);
        assertTrue(view.isRendered());
        assertEquals("[2]", events.toString());

        // release calls the close listener, empties the screen and the view, clears its view list
        // and slot field, clears the data's controller and puts the slot back to IDLE.
        view.release();
        assertTrue(closed[0]);
        assertEquals(0, screen.getChildCount());
        assertEquals(0, view.getChildCount());
        assertTrue(view.views.isEmpty());
        assertEquals(AdSlot.STATE_IDLE, slot.getState());
        assertNull(data.getController());
        assertNull(view.slot);
    }

    @Test
    public void aSecondBindFailsTheSlotWhichReleaseLeavesFailed() {
        SplashAdView view = new SplashAdView(activity, data);
        view.bindAdData(host);
        // The second bind adds nothing more to the screen but reports 5, which puts the slot in
        // error.
        view.bindAdData(host);
        assertEquals(1, screen.getChildCount());
        assertEquals("[2, 5]", events.toString());
        // From the error state, release still clears the data's controller but leaves the slot in
        // ERROR, and EventRecorder holds an event for the key native.
        view.release();
        assertEquals(AdSlot.STATE_ERROR, slot.getState());
        assertNull(data.getController());
        // reported to analytics instead of a restart
        assertTrue(EventRecorder.getInstance().isEventTrigger("native"));
    }

    @Test
    public void withoutASlotNothingIsShown() {
        // Data never set on a slot: bind renders nothing and adds nothing to the screen.
        SplashAdView view = new SplashAdView(activity, new AdData("t", "d", null, ""));
        view.bindAdData(host);
        assertFalse(view.isRendered());
        assertEquals(0, screen.getChildCount());
    }
}
