/*
 * Robolectric tests drive MiMo ads the way the game does, through the AdController singleton, and
 * check the slot events it reports, the slot states and the per-type maps that hold live ads. Each
 * test starts from fresh singletons and a fresh activity registered with AdManager, and records
 * every event as key:code. The main looper is advanced by hand with idle(), so timed steps such as
 * the interstitial's delayed show can be checked both before and after they fire.
 */
package ad.interstitial.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Log;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.core.model.slot.ContainerManager;
import ad.core.model.view.TemplateAdView;
import ad.view.cache.AdController;
import ad.view.cache.AdSlot;
import app.ads.bridge.AdManager;

// The MiMo ads as the game opens them through AdController, on the MiMo stand-in.
@RunWith(RobolectricTestRunner.class)
public class MiMoAdsTest {
    private Activity activity;
    private AdController controller;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // the logger's default tag is hidden (""); where it is loggable, LogcatSink.log fails on it
        ShadowLog.setLoggable("", Log.ASSERT);
        // Nulling the singletons makes each getInstance() build a new one, so no slot, listener or
        // init state leaks in from an earlier test; AdManager is initialised with the activity
        // before AdController is fetched.
        AdManager.instance = null;
        AdController.instance = null;
        ContainerManager.instance = null;
        MiMoSdkManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(activity);
        controller = AdController.getInstance();
        // Events are kept as slotKey:event so a test can compare the whole sequence as one string.
        controller.setListener(new AdSlot.Listener() {
            @Override
            public void onAdEvent(AdSlot slot, int event) {
                events.add(slot.getKey() + ":" + event);
            }
        });
    }

    @After
    public void tearDown() {
        // Puts the failure code back to 0 so a test that set it cannot make later inits fail.
        MiMoNewSdk.failCode = 0;
    }

    private void idle(long ms) {
        // Runs the main-looper tasks that fall due within ms of fake time; idle(0) runs only those
        // already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void initReportsSuccessOnceAndFailureAsFailure() {
        final List<String> answers = new ArrayList<>();
        MiMoSdkManager.SuccessCallback callback = new MiMoSdkManager.SuccessCallback() {
            @Override
            public void onSuccess() {
                answers.add("ok");
            }

            @Override
            public void onFailed(int code) {
                answers.add("failed " + code);
            }
        };
        // A nonzero failCode makes init answer onFailed with that code and leaves the manager
        // uninitialised, as the assertion below checks.
        MiMoNewSdk.failCode = 7;
        MiMoSdkManager.getInstance().init("app", callback);
        idle(0);
        assertFalse(MiMoSdkManager.getInstance().isInitialized());
        MiMoNewSdk.failCode = 0;
        MiMoSdkManager.getInstance().init("app", callback);
        idle(0);
        assertTrue(MiMoSdkManager.getInstance().isInitialized());
        // once initialized, the answer comes at once
        MiMoSdkManager.getInstance().init("app", callback);
        // Three answers in call order: the failure with code 7, the success after idle, and the
        // one from the third init; the earlier failure did not block the retry.
        assertEquals("[failed 7, ok, ok]", answers.toString());
    }

    @Test
    public void interstitialLoadsShowsAfterDelayAndEndsWatched() {
        // The interstitial map is keyed by the slot's ad id, not by its key.
        AdSlot slot = controller.addSlot("inter", AdSlot.TYPE_INTERSTITIAL, "unit");
        controller.openAd("inter");
        // openAd reports 1 at once and keeps the ad in the map until it ends.
        assertEquals("[inter:1]", events.toString());
        assertNotNull(controller.interstitials.ads.get(slot.getAdId()));
        // At 400 ms nothing more has come; by 600 ms both 2 and 4 have, so the show fires
        // somewhere between 400 and 600 ms after openAd.
        idle(400);
        assertEquals(1, events.size());
        idle(200);
        assertEquals("[inter:1, inter:2, inter:4]", events.toString());
        assertTrue(slot.isSuccess());
        assertEquals(AdSlot.STATE_CLOSED, slot.getState());
        // Ending drops the ad from the map and leaves the slot closed and marked successful.
        assertNull(controller.interstitials.ads.get(slot.getAdId()));
    }

    @Test
    public void showInterstitialWithoutScreenReportsError() {
        AdSlot slot = controller.addSlot("inter", AdSlot.TYPE_INTERSTITIAL, "unit");
        // With no current activity, showInterstitial puts the slot in error, reports 5, and the
        // slot is not ready.
        AdManager.getInstance().currentActivity = null;
        controller.showInterstitial();
        assertEquals("[inter:5]", events.toString());
        assertEquals(AdSlot.STATE_ERROR, slot.getState());
        assertFalse(controller.isAdReady("inter"));
    }

    @Test
    public void rewardVideoPreloadedThenWatchedGivesReward() {
        AdSlot slot = controller.addSlot("reward", AdSlot.TYPE_REWARD, "unit");
        // loadAd makes the slot ready before openAd; by the time openAd returns, with no looper
        // idle, the events are 1, 2 and 4 and the ad map is empty.
        controller.loadAd(slot);
        assertTrue(controller.isAdReady("reward"));
        controller.openAd("reward");
        assertEquals("[reward:1, reward:2, reward:4]", events.toString());
        assertTrue(slot.isSuccess());
        assertTrue(controller.rewardVideos.ads.isEmpty());
    }

    @Test
    public void rewardVideoClosedEarlyReportsErrorThenClose() {
        AdSlot slot = controller.addSlot("reward", AdSlot.TYPE_REWARD, "unit");
        // With the rewarded flag cleared, release reports 5 before 4 and the slot is not
        // successful.
        controller.rewardVideos.rewarded = false;
        controller.rewardVideos.release(slot);
        assertEquals("[reward:5, reward:4]", events.toString());
        assertFalse(slot.isSuccess());
    }

    @Test
    public void bannerStaysShownAtTheBottomUntilClosed() {
        AdSlot slot = controller.addSlot("banner", AdSlot.TYPE_BANNER, "unit");
        // idle(0) runs any posted work before the layout, kept by slot id, is looked up.
        controller.openAd("banner");
        idle(0);
        FrameLayout layout = controller.banners.layouts.get(slot.getSlotId());
        // The banner layout is a direct child of the activity's content frame, and only event 2
        // has been reported.
        assertSame(activity.findViewById(android.R.id.content), layout.getParent());
        assertEquals(AdSlot.STATE_SHOWING, slot.getState());
        assertEquals("[banner:2]", events.toString());
        // closeAd detaches the layout, removes it from the map and reports 4.
        controller.closeAd("banner");
        assertNull(layout.getParent());
        assertNull(controller.banners.layouts.get(slot.getSlotId()));
        assertEquals("[banner:2, banner:4]", events.toString());
    }

    @Test
    public void templateAdGoesInItsNamedFrameAndDismissHidesIt() {
        // Template ads go into the frame that ContainerManager holds under the slot's container
        // name; the shown view is a TemplateAdView kept in the templates map by slot id.
        AdSlot slot = controller.addSlot("msg", AdSlot.TYPE_TEMPLATE, "unit");
        controller.openAd("msg");
        // After openAd a template slot is READY, not SHOWING.
        assertEquals(AdSlot.STATE_READY, slot.getState());
        ViewGroup shown = controller.templates.containers.get(slot.getId());
        assertTrue(shown instanceof TemplateAdView);
        FrameLayout frame = ContainerManager.getInstance().getContainer(slot.getContainerName());
        assertSame(frame, shown.getParent());
        MMTemplateAd ad = (MMTemplateAd) ((TemplateAdView) shown).getAd();
        // Calling the ad's listener directly: the click reports 3, and the dismiss reports 4,
        // empties the frame and destroys the ad.
        ad.listener.onAdClicked();
        ad.listener.onAdDismissed();
        assertEquals(0, frame.getChildCount());
        assertTrue(ad.destroyed);
        assertEquals("[msg:1, msg:3, msg:4]", events.toString());
        // the same position shows again
        controller.openAd("msg");
        // Reopening after a dismiss places a new view in the same frame and the slot is READY
        // again.
        assertSame(frame, controller.templates.containers.get(slot.getId()).getParent());
        assertEquals(AdSlot.STATE_READY, slot.getState());
    }
}
