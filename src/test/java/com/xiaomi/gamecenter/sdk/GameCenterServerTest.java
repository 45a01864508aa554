/*
 * Runs the SDK's init, notice, order-report, reward and real-name flows against a local HTTP
 * server started for each test, with ServerClient.baseUrl pointed at it. Each test puts canned
 * JSON answers, keyed by path, into server.answers and triggers an SDK call. It then waits with
 * waitFor, which polls while draining the main looper so work posted from background threads gets
 * to run. Assertions read the request bodies and orders the server recorded, the activities
 * started, the latest alert dialog and the counted tracking events. tearDown stops the server and
 * the SDK connection so each test starts without either.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.anti.AppAntiStateChangeListener;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.protocol.ServerClient;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.OneTrack;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.MiVerifyActivity;
import com.xiaomi.gamecenter.sdk.ui.fault.ViewFaultNoticeActivity;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;

import gamecenterserver.GameCenterServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Init + crash notice, real-name request, fault and ordinary notices, order report, reward, against the game center's server (its stand-in). */
@RunWith(RobolectricTestRunner.class)
public class GameCenterServerTest {

    private GameCenterServer server;
    private Application app;
    private MiAppInfo appInfo;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through port().
        server = GameCenterServer.start("http://127.0.0.1:0");
        ServerClient.baseUrl = "http://127.0.0.1:" + server.port();
        app = RuntimeEnvironment.getApplication();
        appInfo = new MiAppInfo();
        appInfo.setAppId("2882303761517");
    }

    @After
    public void tearDown() {
        server.stop();
        SDKConnection.getInstance().shutdown();
    }

    /**
     * Polls up to 250 times at 20 ms, about 5 s, idling the main looper each round; the final
     * assert turns a timeout into a test failure.
     */
    public static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    @Test
    public void initShowsCrashNoticeAndFaultNotice() throws Exception {
        // The init answer carries a crash notice with status 1 and title "down"; the fault answer
        // has status 0.
        server.answers.put("/sdk/init", "{\"code\":200,\"crashNotice\":{\"status\":1,\"title\":\"down\"}}");
        server.answers.put("/sdk/fault", "{\"status\":0,\"title\":\"fault\"}");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // Set directly, so the SDK has a game screen to put its notices over.
        MiCommplatform.foregroundActivity = new java.lang.ref.WeakReference<>(game);
        // Cleared so the wait below ends only on the notice parsed from this init's answer.
        MiCommplatform.crashNotice = null;
        MiAntiSDK.setActivity(game);
        MiCommplatform.Init(app, appInfo);

        waitFor(() -> MiCommplatform.crashNotice != null);
        assertEquals("down", MiCommplatform.crashNotice.getTitle());
        // both pages start from the SDK's threads: the crash notice over the game, the fault notice
        final Map<String, Intent> started = new ConcurrentHashMap<>();
        waitFor(() -> {
            // Drains every start recorded on the application so far; keying by class name
            // collapses repeated starts of the same page.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.put(i.getComponent().getClassName(), i);
            }
            return started.size() == 2;
        });
        assertTrue(started.containsKey(ForceInterceptActivity.class.getName()));
        // The init request body is recorded as JSON and carries the app ID.
        assertEquals("2882303761517", server.requests.get("/sdk/init").getString("appId"));
        // the fault page starts; its two extras go under hidden keys (both empty here), so the notice
        // text itself is replaced by the app entry and can't be shown
        assertTrue(started.containsKey(ViewFaultNoticeActivity.class.getName()));
    }

    @Test
    public void showsNoticeAndReportsItsButton() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MiCommplatform.foregroundActivity = new java.lang.ref.WeakReference<>(game);
        MiCommplatform.Init(app, appInfo);
        // Waits for the alert dialog that init puts over the game screen.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // the SDK's init made OneTrack; the events go on to it
        assertNotNull(DataCollectFactory.getInstance().oneTrack);
        final List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        // Replaces the tracker with one that records each event's "step" parameter instead of
        // sending the event; a missing step becomes the text "null".
        DataCollectFactory.getInstance().oneTrack = new OneTrack(app, new Configuration.Builder().build()) {
            @Override
            public void track(String eventName, Map<String, Object> params) {
                sent.add(params.get("step") + "");
            }
        };
        // The click runs its handler, and idling the looper lets anything the handler posted
        // finish before the checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean tracked = false;
        for (OneTrackNumBean bean : DataCollectFactory.getInstance().getNumEvents()) {
            // |= keeps the flag set once any counted event has num 210 and step "n1".
            tracked |= bean.num == 210 && "n1".equals(bean.step);
        }
        assertTrue(tracked);
        assertTrue(sent.toString(), sent.contains("n1"));
    }

    @Test
    public void reportsOrder() throws Exception {
        // Set directly, since this test never calls Init.
        MiCommplatform.appInfo = appInfo;
        MiCommplatform.sApplication = app;
        MiCommplatform.getInstance().reportOrder(new MiReportOrder("order-9", "paid"));
        // The server keeps order bodies in arrival order, so the first one is this order.
        waitFor(() -> !server.orders.isEmpty());
        assertEquals("order-9", server.orders.get(0).getString("orderId"));
        boolean tracked = false;
        for (OneTrackNumBean bean : DataCollectFactory.getInstance().getNumEvents()) {
            tracked |= bean.num == 10000;
        }
        assertTrue(tracked);
    }

    private String reward() throws Exception {
        final String[] seen = new String[1];
        // The callback may arrive on another thread, so a one-slot array carries the outcome and
        // the latch bounds the wait at 10 s.
        final CountDownLatch done = new CountDownLatch(1);
        MiCommplatform.getInstance().requestReward(new RewardListener() {
            @Override
            public void onSuccess(String value, String extra, boolean flag) {
                seen[0] = "ok " + value;
                done.countDown();
            }

            @Override
            public void onError(int code) {
                seen[0] = "error " + code;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return seen[0];
    }

    @Test
    public void queriesReward() throws Exception {
        MiCommplatform.appInfo = appInfo;
        MiCommplatform.sApplication = app;
        // the answer's key names are hidden strings (empty here): one key carries code and value
        server.answers.put("/sdk/reward", "{\"\":200}");
        // One key gives both code and value: 200 arrives as the success "ok 200", and 403 as
        // "error 403".
        assertEquals("ok 200", reward());
        server.answers.put("/sdk/reward", "{\"\":403}");
        assertEquals("error 403", reward());
        assertEquals(app.getPackageName(), server.requests.get("/sdk/reward").getString("packageName"));
        server.answers.remove("/sdk/reward");   // 404: nothing to read
        // An answer with nothing to read reports code -1.
        assertEquals("error -1", reward());
    }

    @Test
    public void realNameAnswerStartsAntiCheck() throws Exception {
        MiCommplatform.appInfo = appInfo;
        MiAntiSDK.init(app, new AntiStateVerifyListener(MiCommplatform.getInstance()));
        // Forced true here, and set false below to check that the listener's verify follows it.
        VerifyID.result = true;
        // Cleared so the wait ends only on user info built from this answer.
        MiAntiSDK.setUserInfo(null);
        // errCode 407 is the answer that starts the check, and deviceId flows into the user info.
        server.answers.put("/sdk/verifyid", "{\"errCode\":407,\"deviceId\":\"dev-1\"}");
        Intent intent = new Intent(app, MiVerifyActivity.class).putExtra(MiVerifyActivity.EXTRA_UID, 1001L)
                .putExtra(MiVerifyActivity.EXTRA_SESSION, "s1");
        Robolectric.buildActivity(MiVerifyActivity.class, intent).setup();
        waitFor(() -> MiAntiSDK.getUserInfo() != null);
        // The long extra 1001L comes back as the string "1001".
        assertEquals("1001", MiAntiSDK.getUserInfo().uid);
        assertEquals("dev-1", MiAntiSDK.getUserInfo().deviceId);
        assertEquals(app.getPackageName(), MiAntiSDK.getCheckedPackage());
        assertTrue(MiAntiSDK.isVerified());
        VerifyID.result = false;
        assertTrue(!new AntiStateVerifyListener(MiCommplatform.getInstance()).verify());
        // The session extra "s1" was sent with the request.
        assertEquals("s1", server.requests.get("/sdk/verifyid").getString("session"));

        // any other answer than 407 or "close connection" leaves the check alone
        MiAntiSDK.setUserInfo(null);
        server.answers.put("/sdk/verifyid", "{\"errCode\":200}");
        // Removing the old record makes the next wait end only on the second request.
        server.requests.remove("/sdk/verifyid");
        Robolectric.buildActivity(MiVerifyActivity.class, intent).setup();
        waitFor(() -> server.requests.containsKey("/sdk/verifyid"));
        // User info that shouldn't appear has no event to wait for, so a fixed 200 ms grace
        // follows the request.
        Thread.sleep(200);
        assertEquals(null, MiAntiSDK.getUserInfo());
    }
}
