/*
 * Builds a FiveAdController around a real AdSession, report queues and a main-thread Handler, with
 * the ad definition supplied per test by a source lambda. A loopback server records every request
 * URI and answers 200 with no body; listener callbacks go into calls and logged messages into
 * logged. await idles the Robolectric main looper while background report work catches up. The
 * tests cover a full load, sound, viewability, click, replay and close sequence, then load and
 * replay failures, then stop and failing OMID calls.
 */
package app.ads.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.five_corp.ad.i0;
import com.five_corp.ad.j0;
import com.sun.net.httpserver.HttpServer;

import app.ad.vast.tracking.event.type.DurationType;
import app.ad.vast.tracking.event.type.EventDetails;
import app.ad.vast.tracking.event.type.MediaType;
import app.ads.display.core.AdLoadConfig;
import app.ads.display.core.ErrorCode;
import app.ads.display.core.ReportContext;
import app.ads.display.core.event.ViewabilityTracker;
import app.ads.display.core.load.AdLoader;
import app.ads.display.core.loader.AdFetcher;
import app.ads.display.core.model.AdDefinition;
import app.ads.display.core.model.Beacon;
import app.ads.display.core.model.LoadedAd;
import app.ads.display.core.model.definition.BeaconType;
import app.ads.display.core.model.format.AdFormat;
import app.ads.display.core.omid.OmidSession;
import app.ads.display.core.report.HttpClient;
import app.ads.display.core.report.TaskQueue;
import app.ads.display.core.report.UrlBuilder;
import app.ads.display.core.sound.SoundSetting;
import app.ads.display.core.sound.SoundState;
import app.ads.display.core.sound.SoundStateHolder;
import app.omid.result.WeakRefList;
import app.sync.task.poll.schedule.SchedulerState;
import app.ui.overlay.AdSlot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FiveAdControllerTest {

    private HttpServer server;
    /**
     * Synchronized lists, because the server thread, report workers and the main looper append
     * while the test thread reads.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<String> logged = Collections.synchronizedList(new ArrayList<>());
    private String base;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // A length of -1 sends the headers with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private FiveAdController controller(String slotId, AdFetcher.Source source) {
        AdSlot slot = new AdSlot();
        slot.slotId = slotId;
        // Two task queues, a URL builder pointed at the loopback base, and logged::add as the log
        // sink, so every report this controller makes reaches the test server or the logged list.
        ReportContext reports = new ReportContext(new TaskQueue(), new TaskQueue(), new UrlBuilder(base),
                new HttpClient(), logged::add);
        SchedulerState timer = new SchedulerState();
        // The viewability timer's lock, weak-reference queue and 60-second interval are set by
        // hand; its handler is assigned below, once the main Handler exists.
        timer.lock = new Object();
        timer.queue = new WeakRefList<>();
        timer.intervalMillis = 60000;
        // AdFetcher gets a supplier of 5000 and the test's source lambda, which decides per slot
        // id whether a load yields a definition, null or an exception.
        AdSession session = new AdSession(reports, timer, new AdLoader(new AdFetcher(() -> 5000L, source),
                new AdLoadConfig(false)), () -> calls.add("monitor"));
        Handler main = new Handler(Looper.getMainLooper());
        timer.handler = main;
        SoundStateHolder sound = new SoundStateHolder(new SoundState(SoundSetting.UNSPECIFIED,
                SoundSetting.UNSPECIFIED, SoundSetting.UNSPECIFIED, SoundSetting.ENABLED));
        // The same main Handler is passed for both handler parameters, so everything posted to
        // either runs when the main looper is idled.
        FiveAdController ad = new FiveAdController(slot, session, sound, main, main);
        ad.setAdListener(new AdListener() {
            public void onAdLoad(app.ui.overlay.FiveAd a) { calls.add("load"); }
            public void onAdError(app.ui.overlay.FiveAd a, ErrorCode code) { calls.add("error " + code); }
            public void onAdClick(app.ui.overlay.FiveAd a) { calls.add("click"); }
            public void onAdReplay(app.ui.overlay.FiveAd a) { calls.add("replay"); }
        });
        return ad;
    }

    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, give off-main work
        // time to post back; on timeout the assert message shows the recorded requests and calls.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(requests + " " + calls, done.getAsBoolean());
    }

    private long count(String part) {
        // Streaming a synchronized list is not atomic, so the list's own lock is held while
        // counting.
        synchronized (requests) {
            return requests.stream().filter(r -> r.contains(part)).count();
        }
    }

    @Test
    public void loadClickQuestionnaireReplayViewabilityAndClose() throws Exception {
        AdDefinition definition = new AdDefinition(Arrays.asList(
                new Beacon(BeaconType.CLICK_BEACON, base + "/b/click"),
                new Beacon(BeaconType.IMPRESSION_BEACON, base + "/b/imp")), "https://example.com/page", AdFormat.CUSTOM_LAYOUT);
        FiveAdController ad = controller("slot-7", slotId -> definition);
        ad.loadAd(false);
        await(() -> ad.getState() == AdState.LOADED && calls.contains("load"));
        assertEquals(AdFormat.CUSTOM_LAYOUT, ad.getAdFormat());

        i0 player = new i0();
        player.position = 1200;
        // The player and creative view are installed directly after the load, so the sound and
        // replay calls below have something to act on.
        ad.player.set(player);
        ad.creativeView = new j0(RuntimeEnvironment.getApplication());
        // Muting the ad turns sound off in both controller and player; enabling app sound then
        // makes isSoundEnabled true again.
        ad.setAdSoundEnabled(false);
        assertFalse(ad.isSoundEnabled());
        assertFalse(player.soundEnabled);
        ad.setAppSoundEnabled(true);
        assertTrue(ad.isSoundEnabled());

        // Viewability: counted between satisfied samples in a row, met at 500 ms of 400 required.
        EventDetails condition = new EventDetails();
        condition.mediaType = MediaType.REAL;
        condition.durationMillis = 400;
        condition.durationType = DurationType.SUCCESSION;
        condition.visibleThreshold = 0.5;
        List<Long> met = new ArrayList<>();
        ad.viewabilityTrackers.trackers.add(new ViewabilityTracker(condition, (t, d) -> met.add(d)));
        // Trace: 1000 at 0.6 starts a run; 1200 at 0.3 is below the 0.5 threshold and breaks it;
        // 1300 starts a new run; at 1500 it is 200 ms; at 1800 it is 500 ms, the first length past
        // 400, so 500 is reported.
        ad.onViewabilityUpdate(1000, 0.6);
        ad.onViewabilityUpdate(1200, 0.3);
        ad.onViewabilityUpdate(1300, 0.6);
        ad.onViewabilityUpdate(1500, 0.8);
        assertEquals(Collections.emptyList(), met);
        ad.onViewabilityUpdate(1800, 0.7);
        assertEquals(Arrays.asList(500L), met);
        ad.startViewabilityTracking();
        // A second start leaves one entry in the timer queue, so it registers nothing new; the
        // timer is then cancelled so it cannot fire during the rest of the test.
        ad.startViewabilityTracking();
        assertEquals(1, ad.session.viewabilityTimer.queue.toList().size());
        ad.session.viewabilityTimer.timer.cancel();

        ad.show(true);
        ad.show(false);
        ad.fireBeacons(BeaconType.IMPRESSION_BEACON);
        // The repeated impression fire sends nothing more; only one /b/imp request is counted
        // below.
        ad.fireBeacons(BeaconType.IMPRESSION_BEACON);
        ad.answerQuestionnaire(2);
        ad.replay(1300, true);
        assertEquals(1, player.replays);
        ad.close(1500);
        assertEquals(AdState.CLOSED, ad.getState());
        // Both show calls report a REDIRECT, fire the click beacon and call onAdClick, giving two
        // of each, while the close gives one CLOSE report.
        await(() -> count("e=CLOSE") == 1 && count("e=REDIRECT") == 2 && count("/b/click") == 2
                && calls.stream().filter("click"::equals).count() == 2);
        assertEquals(1, count("/b/imp"));
        // ch=2 carries the questionnaire answer, and five reports carry mvr=0.8, the highest
        // visible ratio fed in above.
        assertEquals(1, count("ch=2"));
        assertEquals(1, count("clk=true"));
        assertEquals(5, count("mvr=0.8"));
        assertTrue(calls.contains("replay"));
        assertTrue(calls.contains("monitor"));
        // The definition's landing page was started as an activity on the application context.
        Intent page = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/page", page.getDataString());

        // Closing a closed ad is an unexpected state (reported); from ERROR the ad may close again.
        ad.close(1600);
        assertEquals(AdState.ERROR, ad.getState());
        ad.close(1700);
        assertEquals(AdState.CLOSED, ad.getState());
        await(() -> count("c=AD_CONTROLLER_UNEXPECTED_STATE_ON_CLOSE") == 1 && count("e=CLOSE") == 2
                && calls.contains("error AD_CONTROLLER_UNEXPECTED_STATE_ON_CLOSE"));
        // The unexpected close is sent once to /err, logged with its current state, and passed to
        // onAdError.
        assertEquals(1, count("/err"));
        assertTrue(logged.get(0).startsWith("AD_CONTROLLER_UNEXPECTED_STATE_ON_CLOSE: CurrentState: CLOSED"));
    }

    @Test
    public void failedLoadAndActionsWithoutAdAreErrors() throws Exception {
        // The source throws, so the load ends in ERROR, and the listener and the report both get
        // AD_CONTROLLER_LOAD_FAILED.
        FiveAdController ad = controller("slot-8", slotId -> {
            throw new IllegalStateException("no fill");
        });
        ad.loadAd(false);
        await(() -> ad.getState() == AdState.ERROR && calls.contains("error AD_CONTROLLER_LOAD_FAILED"));
        await(() -> count("c=AD_CONTROLLER_LOAD_FAILED") == 1);

        FiveAdController other = controller("slot-9", slotId -> null);
        // Replay with no loaded ad moves straight to ERROR and reports
        // LOADED_AD_UNAVAILABLE_ON_REPLAY.
        other.replay(0, false);
        assertEquals(AdState.ERROR, other.getState());
        other.loadAd(false);
        // Awaiting the replay report first gives background reporting time to run, so the zero
        // count below is meaningful.
        await(() -> count("c=AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_REPLAY") == 1);
        // Already in ERROR: the second failure is not reported.
        assertEquals(0, count("AD_CONTROLLER_UNEXPECTED_STATE_LOAD_AD"));
    }

    @Test
    public void stopDismissesFullScreenAndFailedOmidCallsAreReported() throws Exception {
        FiveAdController ad = controller("slot-10", slotId -> null);
        List<String> omid = Collections.synchronizedList(new ArrayList<>());
        // A loaded ad is set directly, skipping the load path, with an OMID session whose failures
        // go into the omid list.
        ad.currentAd.set(new LoadedAd(new OmidSession(new Object(), omid::add),
                new AdDefinition(null, null, AdFormat.CUSTOM_LAYOUT), ad.adSlot, null, false, 0));
        ad.fullScreenController = new FullScreenController(() -> calls.add("hidden"), () -> calls.add("dismissed"));
        ad.stop();
        // stop hides, then dismisses, the full-screen controller, in that order.
        assertEquals(Arrays.asList("hidden", "dismissed"), calls);
        // The volume change and the click go to OMID on the handler; their failures reach the session's reporter.
        ad.setAdSoundEnabled(false);
        ad.show(false);
        // Two OMID failures are expected: one for the volume change and one for the click.
        await(() -> omid.size() == 2 && calls.contains("click"));
    }
}
