/*
 * Tests the ad overlay pieces against a fake SDK. SdkHolder.initialize installs an AdSlot whose
 * reporter collects error maps and whose adHolder records each load request, then returns a handle
 * that reports the test's current AdState. AdLoader needs that holder installed before it is
 * constructed, and tearDown installs null so the next test starts without one. The other cases
 * cover SafeRunnable's error reporting, the focus, dismiss and expand-animation helpers, and the
 * MediaSlot load, show, progress and release cycle.
 */
package app.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.five_corp.ad.i0;
import com.five_corp.ad.v;

import app.ads.display.AdState;
import app.media.player.model.download.Settings2;
import app.ui.overlay.core.creative.layout.LayoutInfo;
import app.ui.overlay.tracking.SlotConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    /**
     * Each error report the SDK sink receives, as a key/value map; the failing-task test reads its
     * err and st keys.
     */
    private final List<Map<String, String>> reports = new ArrayList<>();
    /**
     * The handle from the fake adHolder reads this field on every call, so changing it later
     * changes what an already created loader sees.
     */
    private AdState state = AdState.LOADING;
    /**
     * Arguments of each adHolder call, in order: slot id, layout type, sound flag, prefetch flag.
     */
    private final List<Object[]> loads = new ArrayList<>();

    private void initSdk() {
        SdkHolder holder = new SdkHolder();
        holder.target = new AdSlot();
        holder.target.reporter = reports::add;
        // Returns a supplier of the state field, not its current value, which lets the test switch
        // an existing loader to LOADED afterwards.
        holder.target.adHolder = (slotId, layout, sound, prefetch) -> {
            loads.add(new Object[]{slotId, layout, sound, prefetch});
            return () -> state;
        };
        SdkHolder.initialize(holder);
    }

    @After
    public void tearDown() {
        // Clears the static holder, so in the next test the constructor called without an SDK
        // still throws.
        SdkHolder.initialize(null);
    }

    @Test
    public void loadsThroughSdkAndKeepsAspectRatio() {
        // With no holder installed the constructor throws IllegalStateException; reaching fail
        // means it did not.
        try {
            new AdLoader(RuntimeEnvironment.getApplication(), "slot-1", null, null, true, false);
            fail("no SDK yet");
        } catch (IllegalStateException expected) {
        }
        initSdk();
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        // The loader requests a CUSTOM_LAYOUT ad for the slot with the sound flag true, and
        // inserts its container as the frame's first child.
        AdLoader loader = new AdLoader(RuntimeEnvironment.getApplication(), "slot-1", null, frame, true, false);
        assertEquals("slot-1", loads.get(0)[0]);
        assertSame(LayoutType.CUSTOM_LAYOUT, loads.get(0)[1]);
        assertEquals(true, loads.get(0)[2]);
        assertSame(loader.container, frame.getChildAt(0));

        // While the ad is LOADING, scaleForAspect gives 0; once the handle reports LOADED, a 320
        // by 50 LayoutInfo at width 640 gives 640 * 50 / 320 = 100.
        loader.container.f = new LayoutInfo(320, 50);
        assertEquals(0, loader.scaleForAspect(640));
        state = AdState.LOADED;
        assertEquals(100, loader.scaleForAspect(640));

        // 16:9 creative: a square box is filled across its width, a flat box across its height.
        loader.container.f = new LayoutInfo(16, 9);
        // 1000 * 9 / 16 = 562.5 is cut to 562, the height that keeps 16:9 at full width.
        loader.layoutForSize(1000, 1000);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) loader.container.getLayoutParams();
        assertEquals(1000, lp.width);
        assertEquals(562, lp.height);
        // Full width would need 562 of height but only 90 fits, so the width becomes 90 * 16 / 9 =
        // 160.
        loader.layoutForSize(1000, 90);
        lp = (FrameLayout.LayoutParams) loader.container.getLayoutParams();
        assertEquals(160, lp.width);
        assertEquals(90, lp.height);
    }

    @Test
    public void failingTaskIsReportedToTheSdkSink() {
        initSdk();
        // run wraps doWork and does not rethrow. It sends one report whose err is the exception's
        // toString and whose st is a stack trace that contains this test method's name.
        new SafeRunnable() {
            @Override
            public void doWork() {
                throw new IllegalStateException("broken");
            }
        }.run();
        assertEquals(1, reports.size());
        assertEquals("java.lang.IllegalStateException: broken", reports.get(0).get("err"));
        assertTrue(reports.get(0).get("st").contains("failingTaskIsReportedToTheSdkSink"));
    }

    @Test
    public void helpersForwardFocusDismissExpandAndSlotCalls() {
        initSdk();
        // The same player object later serves as the slot's ad info, so one instance carries both
        // the focus flag and the playback position.
        i0 player = new i0();
        // The listener copies the focus change straight into the player's windowFocus field.
        new WindowFocusListener(player).onWindowFocusChanged(true);
        assertTrue(player.windowFocus);

        List<Settings2> dismissed = new ArrayList<>();
        Settings2 settings = new Settings2();
        settings.enabled = true;
        // DismissTask hands the Settings2 object to the DismissSource callback and clears its
        // enabled flag.
        new DismissTask(new DismissSource(s -> dismissed.add(s)), settings, null, false).run();
        assertSame(settings, dismissed.get(0));
        assertFalse(settings.enabled);

        // The view starts half transparent and shifted 40 px down, and the params start at height
        // 0, so the end handler's effect shows in each value.
        View view = new View(RuntimeEnvironment.getApplication());
        view.setAlpha(0.5f);
        view.setTranslationY(40f);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(10, 0);
        int[] ended = {0};
        ContextReceiver receiver = new ContextReceiver(view, new Handler(Looper.getMainLooper()),
                new ForwardingListener(() -> ended[0]++), null);
        // Ending the expand animation restores full alpha and zero translation and sets the layout
        // height to 120. It also posts the end callback to the handler, so that callback runs only
        // once the main looper is idled.
        new ExpandAnimationListener(receiver, params, 120).onAnimationEnd(ValueAnimator.ofFloat(0f, 1f));
        assertEquals(1f, view.getAlpha(), 0f);
        assertEquals(0f, view.getTranslationY(), 0f);
        assertEquals(120, view.getLayoutParams().height);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ended[0]);

        // MediaSlot is wired by hand. load makes it ready, show moves it to SHOWING and marks the
        // renderer showing, getProgress reads the player's position, and release drops readiness
        // and releases the renderer.
        MediaSlot slot = new MediaSlot();
        slot.config = new SlotConfig();
        slot.loader = new v();
        slot.renderer = new v();
        slot.adInfo = player;
        slot.load();
        assertTrue(slot.isReady());
        slot.show();
        // getState returns an int, so it is compared with the SlotState ordinal.
        assertEquals(SlotState.SHOWING.ordinal(), slot.getState());
        assertTrue(slot.renderer.showing);
        player.position = 1500;
        assertEquals(1500, slot.getProgress());
        slot.release();
        assertFalse(slot.isReady());
        assertTrue(slot.renderer.released);
        // LongClickBlocker consumes the long click by returning true.
        assertTrue(new LongClickBlocker().onLongClick(view));
    }
}
