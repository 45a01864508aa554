/*
 * Drives UnityBridgeActivity under Robolectric by calling its public methods, then checks what
 * comes back: UnitySendMessage lines printed to System.out, started activities, dialogs, toasts,
 * notifications, EventBus events and tracker calls. Each test gets a freshly set-up screen with
 * System.out redirected into a buffer. unity() parses and empties that buffer, and started()
 * drains the started-activity queue, so both report only what happened since their last call. One
 * local game center server runs for the whole class. Some tests swap static hooks or flags and set
 * them back once the step is done.
 */
package com.soltalia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.ads.splash.SplashAdActivity;
import com.obrelix.AgeGateActivity;
import com.talmetec.hub.AnalyticsManager;
import com.xiaomi.gamecenter.sdk.GameCenterServerTest;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.protocol.ServerClient;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;
import com.xiaomi.hy.dj.HyDJ;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.jh.hhsl.mi.GameApplication;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.config.data.store.cache.ViewRegistry;
import ad.view.cache.AdController;
import ad.view.cache.AdSlot;
import app.ads.bridge.AdManager;
import app.config.model.CommandEvent;
import app.config.model.DeeplinkStore;
import app.core.base.TrackerListener;
import gamecenterserver.GameCenterServer;
import sdkcore.platform.pay.model.PayResult;

/** The game screen as the Unity game drives it: each call goes through DeeplinkStore and its answer back to Unity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
public class GameScreenTest {
    /**
     * Holds everything printed while a test runs; unity() keeps only its UnitySendMessage lines
     * and resets it after each read.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * The real System.out, kept so stopScreen can put it back; otherwise later tests would keep
     * printing into this test's buffer.
     */
    private PrintStream console;
    private ActivityController<UnityBridgeActivity> controller;
    private UnityBridgeActivity screen;
    /**
     * The privacy-gate intent, taken right after setup because started() consumes the queue and
     * tests read it later.
     */
    private Intent gate;

    private static GameCenterServer gameCenter;

    /** The game center's server (its stand-in), before the app starts. */
    @BeforeClass
    public static void startGameCenterServer() throws Exception {
        // Port 0 asks the system for any free port, so the port actually bound has to be read back
        // with port().
        gameCenter = GameCenterServer.start("http://127.0.0.1:0");
        // Set before any screen is built, so every request the app makes during the tests goes to
        // this server.
        ServerClient.baseUrl = "http://127.0.0.1:" + gameCenter.port();
    }

    /**
     * Output is redirected before the activity is built, so lines printed during onCreate are
     * captured as well.
     */
    @Before
    public void startScreen() {
        // the logger throws on its hidden caller-prefix separator whenever its default tag is loggable
        ShadowLog.setLoggable("", Log.ASSERT);
        console = System.out;
        // Autoflush is true, so each println reaches the buffer at once and unity() never sees a
        // partial line.
        System.setOut(new PrintStream(out, true));
        // setup() runs create, start, postCreate, resume and visible, so the screen is in front
        // before idle() runs the work it posted.
        controller = Robolectric.buildActivity(UnityBridgeActivity.class).setup();
        screen = controller.get();
        idle();
        gate = started(AgeGateActivity.class.getName());
    }

    @After
    public void stopScreen() {
        // Finishes the lifecycle that setup() began, in Android's order, before the console is
        // restored.
        controller.pause().stop().destroy();
        System.setOut(console);
    }

    /**
     * Runs only the tasks already due on the main looper; delayed work needs idleFor, as in the ad
     * and notification tests.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The lines sent to Unity since the last look. */
    private List<String> unity() {
        List<String> lines = new ArrayList<>();
        // Splits on newlines and keeps the last tab-separated field of each UnitySendMessage line,
        // for example the d1##ok that the report tests expect.
        for (String line : new String(out.toByteArray(), StandardCharsets.UTF_8).split("\n")) {
            if (line.startsWith("UnitySendMessage")) {
                lines.add(line.substring(line.lastIndexOf('\t') + 1));
            }
        }
        // Reset after each read, so indexes such as lines.get(4) count from the first call after
        // the last look.
        out.reset();
        return lines;
    }

    @Test
    public void startsBehindThePrivacyGateAndRelaysRotation() {
        assertNotNull(gate);
        // A one-element array, because a lambda may capture only effectively final locals but has
        // to count.
        final int[] reloads = {0};
        // The static hook is replaced by a counter so that the relay can be seen, and it is set
        // back to null right after the call.
        ViewRegistry.appConfig = () -> reloads[0]++;
        // An empty Configuration is enough: the test checks only that a change reaches the hook,
        // and that it does so exactly once.
        screen.onConfigurationChanged(new Configuration());
        ViewRegistry.appConfig = null;
        assertEquals(1, reloads[0]);
    }

    @Test
    public void deeplinkKeysAndQuit() {
        // Delivers the intent the way onNewIntent would; its extra must then show up as a JSON
        // pair in the launch option.
        controller.newIntent(new Intent(screen, UnityBridgeActivity.class).putExtra("from", "push"));
        assertTrue(screen.getLaunchOption().contains("\"from\":\"push\""));

        screen.setKeyEnable(false);
        // idle() lets any work posted by setKeyEnable run before the flag is read back.
        idle();
        assertFalse(screen.getKeyEnable());
        // With keys disabled, onKeyDown reports the key as not handled and back does not finish
        // the screen; turning keys on again makes back finish it.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(0, 0)));
        screen.onBackPressed();
        assertFalse(screen.isFinishing());

        screen.setKeyEnable(true);
        idle();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void permissionResultAndIdentityQueries() {
        // Even with no permissions and no results, one message goes to the game: a JSON object
        // with an empty key and an empty array.
        screen.onRequestPermissionsResult(5, new String[0], new int[0]);
        assertEquals("[{\"\":[]}]", unity().toString());

        assertEquals("com.jh.hhsl.mi", screen.getPkgName());
        String uuid = screen.getUuid();
        assertFalse(uuid.isEmpty());
        // Two calls must return the same uuid.
        assertEquals(uuid, screen.getUuid());
        // An unknown config key gives an empty string, not null.
        assertEquals("", screen.getConfigValue("missing"));
    }

    /** The game screen, noting each permission whose rationale it asks about. */
    public static class AskingScreen extends UnityBridgeActivity {
        /**
         * Records in call order and is read directly by the test.
         */
        final List<String> asked = new ArrayList<>();

        @Override
        public boolean shouldShowRequestPermissionRationale(String permission) {
            asked.add(permission);
            // Still delegates, so the screen's own logic gets the real answer and only the
            // question is recorded.
            return super.shouldShowRequestPermissionRationale(permission);
        }
    }

    @Test
    public void aRefusalIsJudgedByTheRefusedPermission() {
        // Built but not set up, since onRequestPermissionsResult is called directly and needs no
        // lifecycle.
        AskingScreen asking = Robolectric.buildActivity(AskingScreen.class).get();
        // CAMERA is granted and RECORD_AUDIO denied, so the rationale may be asked only for
        // RECORD_AUDIO.
        asking.onRequestPermissionsResult(1, new String[] {"android.permission.CAMERA", "android.permission.RECORD_AUDIO"},
                new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED,
                        android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("[android.permission.RECORD_AUDIO]", asking.asked.toString());
    }

    @Test
    public void gameServerAnswersReachUnity() {
        // Eight calls, each answered through the game server once idle() has run; the expected
        // lines follow the order of the calls.
        screen.netCashLogin();
        screen.inviteLogin();
        screen.pvpLogin("o", "n", "i");
        screen.useCDKey("K1");
        screen.reportUserData("d1");
        screen.getReportUserData();
        screen.getLostOrderData();
        screen.initGameConfig(3);
        idle();
        List<String> lines = unity();
        // One line per call; a missing or extra answer would shift every index checked below.
        assertEquals(8, lines.size());
        assertTrue(lines.get(0).contains("netCashLogin"));
        assertTrue(lines.get(2).contains("pvpLogin"));
        assertTrue(lines.get(3).contains("K1"));
        // reportUserData("d1") answers d1##ok, and the following getReportUserData answers with
        // the same d1 plus ##get.
        assertEquals("d1##ok", lines.get(4));
        assertEquals("d1##get", lines.get(5));
        assertEquals("3", lines.get(7));
    }

    @Test
    public void wordFilterMasksTheServersWords() {
        // Before any update, no word is masked.
        assertEquals("say bad words", screen.wordFilter("say bad words"));
        // Sets what the server will return for wordFilterUpdate: a JSON object listing the words
        // to mask.
        gameserver.GameServer.getInstance().put("wordFilterUpdate", "{\"words\":[\"bad\"]}"); // the server's list
        screen.wordFilterUpdate();
        // After the update, bad, three letters long, comes back as ***.
        assertEquals("say *** words", screen.wordFilter("say bad words"));
    }

    @Test
    public void adOutcomesReachUnity() {
        screen.openAd("main_banner");
        idle();
        // Moves the main looper's clock two seconds ahead so delayed ad callbacks fire before the
        // close.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.closeAd("main_banner");
        idle();
        List<String> lines = unity();
        // contains() is used because other lines may come in between; if it fails, the message
        // shows the lines that did arrive.
        assertTrue(lines.toString(), lines.contains("truemain_banner") && lines.contains("{\"\":\"\"}"));
    }

    @Test
    public void splashAdOpensItsScreenAndItsCloseTellsTheGameWatched() {
        // AdManager follows the activities of the first test's application only: have it follow this one's
        AdManager.instance = null;
        // Clearing instance makes getInstance() build a new manager, which is then initialised
        // with this screen.
        AdManager.getInstance().init(screen);
        screen.openYsAd("splash", 720, 1280, 0, 0);
        idle();
        // The started intent is passed to buildActivity, so the splash screen gets the extras that
        // openYsAd put into it.
        SplashAdActivity splash = Robolectric.buildActivity(SplashAdActivity.class,
                started(SplashAdActivity.class.getName())).setup().get();
        // Fifteen seconds of looper time let the splash screen's timed steps finish before its
        // close view is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(15));
        splash.findViewById(com.jh.hhsl.mi.R.id.y_r).performClick();
        idle();
        assertTrue(splash.isFinishing());
        List<String> lines = unity();
        // Both of the messages that must come back carry the splash slot name.
        assertTrue(lines.toString(), lines.contains("truesplash") && lines.contains("0splash"));
    }

    @Test
    public void anUnpaidOrderReachesTheGameAsNotPaidAndAPaidOneIsKeptUntilCleared() throws Exception {
        DeeplinkStore store = DeeplinkStore.getInstance();
        // Cleared so the next orderPay leaves a single key, which iterator().next() then picks.
        store.orders.clear();
        screen.orderPay(6, 1, "gem");
        idle();
        String unpaid = store.orders.keySet().iterator().next();
        // the pay list's real-name step answers not verified, billing unpaid
        Robolectric.buildActivity(PayListActivity.class, started(PayListActivity.class.getName())).setup();
        idle();
        // The unpaid order reaches the game as its bare id, and nothing is added to the paid list.
        assertEquals("[" + unpaid + "]", unity().toString());
        assertEquals(0, screen.GetPayList().length);

        screen.orderPay(6, 1, "gem");
        idle();
        String orderId = store.orders.keySet().iterator().next();
        PayResult result = new PayResult(orderId); // paid: set by the test alone
        result.setStatus("");
        // The result goes straight to the store's payBridge, without the pay list screen.
        store.payBridge.notifyResult(result);
        idle();
        assertArrayEquals(new int[] {6}, screen.GetPayList());
        // The paid order stays in GetPayList under 6 until ClearPayList(6) removes it, and its
        // message ends with the order id.
        assertEquals("[61" + orderId + "]", unity().toString());
        screen.ClearPayList(6);
        assertEquals(0, screen.GetPayList().length);
    }

    @Test
    public void configuredPriceAndAdTypeReachTheOrderAndTheSlot() {
        screen.orderPay(1);
        screen.openAd("video_main");
        idle();
        // The buy info travels in the pay list intent as a serializable extra.
        MiBuyInfo order = (MiBuyInfo) started(PayListActivity.class.getName())
                .getSerializableExtra(PayListActivity.EXTRA_BUY_INFO);
        assertEquals(600, order.getAmount()); // fee1 in assets/promo.xml
        // The slot opened for video_main must be a reward slot.
        assertEquals(AdSlot.TYPE_REWARD, AdController.getAdController().getSlot("video_main").getType());
        screen.showPayFailDialog();
        // The failure dialog is checked through the latest toast's text.
        assertEquals("Payment failed, please try again.", ShadowToast.getTextOfLatestToast());
    }

    /** What DeeplinkStore posts back to the screen. */
    public static class Events {
        /**
         * Each entry is the event code followed by its args printed as an array.
         */
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(CommandEvent event) {
            // Arrays.toString makes the arguments comparable as text in one assertion.
            seen.add(event.code + " " + java.util.Arrays.toString(event.args));
        }
    }

    @Test
    public void loginRealNameAndAnalytics() throws Exception {
        Events events = new Events();
        // Registered only around login and certification, so only events posted by these two steps
        // are recorded.
        EventBus.getDefault().register(events);
        screen.login(1);
        idle();
        screen.certification("name", "11010519491231002X");
        idle();
        EventBus.getDefault().unregister(events);
        // Two events are expected in order: code 0 with false, then code 24 with result 1, and
        // authState stays 0.
        assertEquals("[0 [false], 24 [{\"result\":1}]]", events.seen.toString()); // not signed in, not certified
        assertEquals(0, screen.authState());

        final List<String> calls = new ArrayList<>();
        // A JDK dynamic proxy implementing TrackerListener records each method name; boolean
        // methods return false, since returning null for a primitive return type would throw.
        TrackerListener recorder = (TrackerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {TrackerListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return method.getReturnType() == boolean.class ? false : null;
                });
        // listeners is private, so it is reached by reflection; the recorder is removed afterwards
        // because the manager comes from getInstance() and later tests would still see it.
        Field field = AnalyticsManager.class.getDeclaredField("listeners");
        field.setAccessible(true);
        ((List<TrackerListener>) field.get(AnalyticsManager.getInstance())).add(recorder);
        screen.startLevel("1");
        screen.onPageStart("shop");
        idle();
        ((List<TrackerListener>) field.get(AnalyticsManager.getInstance())).remove(recorder);
        assertTrue(calls.toString(), calls.contains("startLevel") && calls.contains("onPageStart"));
    }

    @Test
    public void debugDoorAccountServerPointsAndSurveys() {
        android.view.ViewGroup content = screen.findViewById(android.R.id.content);
        // The last child added to the content view is taken as the corner that is tapped.
        android.view.View corner = content.getChildAt(content.getChildCount() - 1);
        for (int i = 0; i < 5; i++) {
            corner.performClick(); // the debug class's name is hidden: the fifth tap finds no class and logs it
        }
        screen.showYXDebugDialog();
        assertTrue(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing());

        screen.setGameSystemUrl("http://127.0.0.1/game", "login");
        // getHostUrl returns the url that was set for the same key.
        assertEquals("http://127.0.0.1/game", screen.getHostUrl("login", ""));

        screen.getIntegralData();
        screen.openQuestionnaire("http://127.0.0.1/q");
        idle();
        List<String> lines = unity();
        // getIntegralData answers first, with text that starts with the package name;
        // openQuestionnaire then answers true and opens its url with ACTION_VIEW.
        assertTrue(lines.toString(), lines.get(0).startsWith("com.jh.hhsl.mi"));
        assertEquals("true", lines.get(1));
        assertEquals("http://127.0.0.1/q", started(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void pagesMarketAndToast() {
        screen.openUrl("http://127.0.0.1/page");
        idle();
        Intent page = started(Intent.ACTION_VIEW);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://127.0.0.1/page", page.getDataString());
        screen.openMarket("com.example.game");
        idle();
        assertEquals("market://details?id=com.example.game", started(Intent.ACTION_VIEW).getDataString());
        screen.showToast("saved");
        idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        screen.notifyNotification(7, "come back", 1000, 0, new HashMap<>());
        idle();
        // Two seconds of looper time pass before the notification manager is checked for exactly
        // one notification.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        android.app.NotificationManager notifications = screen.getSystemService(android.app.NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());
        Map<String, String> share = new HashMap<>();
        share.put("title", "t");
        screen.share(new HashMap<>(share));
        idle();
    }

    @Test
    public void serverNoticeShowsAndCheckedOrderIsReported() throws Exception {
        // the data file's notice came before the screen was in front
        GameCenterServerTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Server notice", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        VerifyID.result = true; // test code pays the order, so the app has seen it paid
        HyDJ.paid = true;
        screen.orderPay(1);
        idle();
        Intent page = started(PayListActivity.class.getName());
        Robolectric.buildActivity(PayListActivity.class, page).setup();
        // Both flags are set back right after the pay screen is built, so the rest of the run sees
        // the unpaid defaults.
        HyDJ.paid = false;
        VerifyID.result = false;
        // The id sent for checking is the cpOrderId from the buy info in the pay list intent.
        String orderId = ((MiBuyInfo) page.getSerializableExtra(PayListActivity.EXTRA_BUY_INFO)).getCpOrderId();
        screen.checkOrderId(orderId);
        // Waits until the server has recorded that order with status check.
        GameCenterServerTest.waitFor(() -> gameCenter.orders.stream().anyMatch(
                order -> orderId.equals(order.optString("orderId")) && "check".equals(order.optString("status"))));
    }

    /** The first activity started since the last look whose class or action is the given name. */
    private Intent started(String name) {
        // Drains the queue up to the first match and drops any intents before it, so callers must
        // ask in the order the screen starts them.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            // An implicit intent matches by its action, an explicit one by its component's class
            // name.
            if (name.equals(next.getAction())
                    || next.getComponent() != null && name.equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // null when nothing matches, and by then every started intent has been consumed.
        return null;
    }
}
