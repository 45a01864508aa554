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

import com.sun.net.httpserver.HttpServer;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** G2 init + crash notice, G8 real-name request, G10 fault and ordinary notices, G11 order report, G12 reward, against a local server. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterServerTest {

    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, String> requests = new ConcurrentHashMap<>();
    private HttpServer server;
    private Application app;
    private MiAppInfo appInfo;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                byte[] b = new byte[1024];
                for (int n; (n = in.read(b)) != -1; ) {
                    body.write(b, 0, n);
                }
            }
            requests.put(path, body.toString("UTF-8"));
            String answer = answers.get(path);
            byte[] out = (answer == null ? "" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        ServerClient.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        app = RuntimeEnvironment.getApplication();
        appInfo = new MiAppInfo();
        appInfo.setAppId("2882303761517");
    }

    @After
    public void tearDown() {
        server.stop(0);
        SDKConnection.getInstance().shutdown();
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    @Test
    public void initShowsCrashNoticeAndFaultNotice() throws Exception {
        answers.put("/sdk/init", "{\"code\":200,\"crashNotice\":{\"status\":1,\"title\":\"down\"}}");
        answers.put("/sdk/fault", "{\"status\":0,\"title\":\"fault\"}");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MiCommplatform.foregroundActivity = new java.lang.ref.WeakReference<>(game);
        MiCommplatform.crashNotice = null;
        MiAntiSDK.setActivity(game);
        MiCommplatform.Init(app, appInfo);

        waitFor(() -> MiCommplatform.crashNotice != null);
        assertEquals("down", MiCommplatform.crashNotice.getTitle());
        // both pages start from the SDK's threads: the crash notice over the game, the fault notice
        final Map<String, Intent> started = new ConcurrentHashMap<>();
        waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.put(i.getComponent().getClassName(), i);
            }
            return started.size() == 2;
        });
        assertTrue(started.containsKey(ForceInterceptActivity.class.getName()));
        assertTrue(requests.get("/sdk/init").contains("2882303761517"));
        // the fault page starts; its two extras go under hidden keys (both empty here), so the notice
        // text itself is replaced by the app entry and can't be shown
        assertTrue(started.containsKey(ViewFaultNoticeActivity.class.getName()));
    }

    @Test
    public void showsNoticeAndReportsItsButton() throws Exception {
        answers.put("/sdk/fault", "{\"status\":1}");
        answers.put("/sdk/notice", "{\"notices\":[{\"id\":\"n1\",\"title\":\"t\",\"buttonType\":1}]}");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        MiCommplatform.foregroundActivity = new java.lang.ref.WeakReference<>(game);
        MiCommplatform.Init(app, appInfo);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // the SDK's init made OneTrack; the events go on to it
        assertNotNull(DataCollectFactory.getInstance().oneTrack);
        final List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        DataCollectFactory.getInstance().oneTrack = new OneTrack(app, new Configuration.Builder().build()) {
            @Override
            public void track(String eventName, Map<String, Object> params) {
                sent.add(params.get("step") + "");
            }
        };
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        boolean tracked = false;
        for (OneTrackNumBean bean : DataCollectFactory.getInstance().getNumEvents()) {
            tracked |= bean.num == 210 && "n1".equals(bean.step);
        }
        assertTrue(tracked);
        assertTrue(sent.toString(), sent.contains("n1"));
    }

    @Test
    public void reportsOrder() throws Exception {
        answers.put("/sdk/order", "{}");
        MiCommplatform.appInfo = appInfo;
        MiCommplatform.sApplication = app;
        MiCommplatform.getInstance().reportOrder(new MiReportOrder("order-9", "paid"));
        waitFor(() -> requests.containsKey("/sdk/order"));
        assertTrue(requests.get("/sdk/order").contains("order-9"));
        boolean tracked = false;
        for (OneTrackNumBean bean : DataCollectFactory.getInstance().getNumEvents()) {
            tracked |= bean.num == 10000;
        }
        assertTrue(tracked);
    }

    private String reward() throws Exception {
        final String[] seen = new String[1];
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
        answers.put("/sdk/reward", "{\"\":200}");
        assertEquals("ok 200", reward());
        answers.put("/sdk/reward", "{\"\":403}");
        assertEquals("error 403", reward());
        assertTrue(requests.get("/sdk/reward").contains(app.getPackageName()));
    }

    @Test
    public void realNameAnswerStartsAntiCheck() throws Exception {
        MiCommplatform.appInfo = appInfo;
        MiAntiSDK.init(app, new AntiStateVerifyListener(MiCommplatform.getInstance()));
        VerifyID.result = true;
        MiAntiSDK.setUserInfo(null);
        answers.put("/sdk/verifyid", "{\"errCode\":407,\"deviceId\":\"dev-1\"}");
        Intent intent = new Intent(app, MiVerifyActivity.class).putExtra(MiVerifyActivity.EXTRA_UID, 1001L)
                .putExtra(MiVerifyActivity.EXTRA_SESSION, "s1");
        Robolectric.buildActivity(MiVerifyActivity.class, intent).setup();
        waitFor(() -> MiAntiSDK.getUserInfo() != null);
        assertEquals("1001", MiAntiSDK.getUserInfo().uid);
        assertEquals("dev-1", MiAntiSDK.getUserInfo().deviceId);
        assertEquals(app.getPackageName(), MiAntiSDK.getCheckedPackage());
        assertTrue(MiAntiSDK.isVerified());
        VerifyID.result = false;
        assertTrue(!new AntiStateVerifyListener(MiCommplatform.getInstance()).verify());
        assertTrue(requests.get("/sdk/verifyid").contains("s1"));

        // any other answer than 407 or "close connection" leaves the check alone
        MiAntiSDK.setUserInfo(null);
        answers.put("/sdk/verifyid", "{\"errCode\":200}");
        requests.remove("/sdk/verifyid");
        Robolectric.buildActivity(MiVerifyActivity.class, intent).setup();
        waitFor(() -> requests.containsKey("/sdk/verifyid"));
        Thread.sleep(200);
        assertEquals(null, MiAntiSDK.getUserInfo());
    }
}
