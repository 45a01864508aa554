/*
 * Tests the SDK's link to the game-center service under Robolectric. setUp registers FakeService
 * as the binder for the component the service intent resolves to, inits the platform, and fails
 * unless the connection is made within 5 s; tearDown shuts it down so every test binds anew. The
 * tests cover the connection after connect and shutdown, a refused connection, the anti-addiction
 * switches chosen by service version, login result codes, pay results mapped to the game's codes
 * and a not-signed-in pay outcome. FakeService records the two switch calls, and its other answers
 * come from fields set on it such as loginResult, payResult and connectResult.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.norbenix.PayResultHandler;
import com.norbenix.PaymentSdkBridge;
import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.LoginType;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import sdkcore.platform.pay.model.PayResult;

/** Bind/shutdown, login, pay, anti switches, pay result, over the service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterServiceTest {

    static class FakeService extends IGameCenterSDK.Stub {
        /**
         * Calls are recorded as text in call order, so tests can compare exact sequences such as
         * "[anti true, heartbeat true]".
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void disableAnti(String packageName, boolean disable) {
            calls.add("anti " + disable);
        }

        @Override
        public void disableHeartBeatReport(String packageName, boolean disable) {
            calls.add("heartbeat " + disable);
        }
    }

    private Application app;
    private Activity activity;
    private FakeService service;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        service = new FakeService();
        // Binding to this component name hands back the fake service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("gc", "GameCenterService"), service);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "gc";
        info.serviceInfo.name = "GameCenterService";
        // Makes the service action, limited to the target package, resolve to the same component,
        // so the SDK's lookup finds something to bind.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(SDKConnection.SERVICE_ACTION).setPackage(AppInfo.targetPackageName), info);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Anti-addiction is on, so the connection reports "anti false" to the service.
        MiAntiConstants.antiEnabled = true;
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId("2882303761517");
        MiCommplatform.Init(app, appInfo);
        // Robolectric delivers the service connection on the main looper, so the looper is idled
        // before waiting.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SDKConnection.getInstance().awaitConnected(5000));
    }

    @After
    public void tearDown() {
        SDKConnection.getInstance().shutdown();
    }

    @Test
    public void bindsConnectsAndShutsDown() throws Exception {
        assertSame(service, SDKConnection.getService());
        // 0 is the code of a successful connect.
        assertEquals(0, SDKConnection.getConnectCode());
        // The anti-dialog manager is the callback the service received during connect.
        assertSame(AntiDialogManager.getInstance(), service.callback);
        // connected: the anti-addiction switches went to the service (old service: anti stays on)
        assertTrue(service.calls.contains("anti false"));

        MiCommplatform.getInstance().shutdown();
        // The service may still be held after shutdown returns, so this polls up to 50 × 20 ms,
        // about 1 s.
        for (int i = 0; i < 50 && SDKConnection.getService() != null; i++) {
            Thread.sleep(20);
        }
        assertNull(SDKConnection.getService());
        // Exactly one connection was unbound: the one made in setUp.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void refusedConnectionIsReleased() throws Exception {
        // the setup's connect task must be over: it reads the connection's latch when it ends
        final java.util.concurrent.CyclicBarrier idle = new java.util.concurrent.CyclicBarrier(3);
        // The barrier has three parties, the two executor tasks and this thread, so it opens only
        // while the work executor runs both tasks at once; if that doesn't happen within 5 s,
        // await throws.
        for (int i = 0; i < 2; i++) {
            com.xiaomi.gamecenter.sdk.thread.AppExecutors.getInstance().getWorkExecutor().execute(() -> {
                try {
                    idle.await();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }
        idle.await(5, TimeUnit.SECONDS);
        SDKConnection.getInstance().shutdown();
        shadowOf(Looper.getMainLooper()).idle(); // the old binding's disconnect
        // With no game page, the refused connect has no screen for its dialog; a page is set again
        // below.
        MiAntiSDK.setActivity(null);
        // The fake service answers connect with 2, a refusal.
        service.connectResult = 2;
        SDKConnection.getInstance().connect(app, MiCommplatform.appInfo, "v", AntiDialogManager.getInstance());
        // only the binding runs on the main looper: the refused task's unbind posts a disconnect there, which
        // would set the code to -1 if the looper ran it before the asserts
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The wait answers false because no connection is made.
        assertFalse(SDKConnection.getInstance().awaitConnected(5000));
        // The refusal code stays as the connect code, and no service is held.
        assertEquals(2, SDKConnection.getConnectCode());
        assertNull(SDKConnection.getService());
        // with a game page up, the connect-failed dialog stops at its layout, named by a hidden string
        MiAntiSDK.setActivity(activity);
        assertThrows(Resources.NotFoundException.class, () -> AntiDialogManager.getInstance().onConnectFailed());
    }

    @Test
    public void antiSwitchesFollowServiceVersion() {
        // Anti is off and heartbeat reporting is on, against a service at version 7000600.
        MiAntiConstants.antiEnabled = false;
        HeartBeatTimeReporter.reportEnabled = true;
        MiAppInfo.sServiceVerCode = 7000600;
        service.calls.clear();
        AntiDialogManager.getInstance().applyAntiSettings(service);
        // Both switches go out with disable set to true, the anti one because antiEnabled is
        // false; local heartbeat reporting is then off.
        assertEquals("[anti true, heartbeat true]", service.calls.toString());
        assertFalse(HeartBeatTimeReporter.reportEnabled);

        MiAppInfo.sServiceVerCode = 6000000;
        HeartBeatTimeReporter.reportEnabled = true;
        service.calls.clear();
        AntiDialogManager.getInstance().applyAntiSettings(service);
        // A service at 6000000 gets no calls at all, yet local reporting still ends up off.
        assertTrue(service.calls.isEmpty());
        assertFalse(HeartBeatTimeReporter.reportEnabled);
        // Restored for the tests that follow, since antiEnabled is static.
        MiAntiConstants.antiEnabled = true;
    }

    private int[] login() throws Exception {
        // MIN_VALUE marks that no answer has arrived yet, and the latch bounds the wait at 10 s.
        final int[] code = {Integer.MIN_VALUE};
        final CountDownLatch done = new CountDownLatch(1);
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int c, MiAccountInfo account) {
                code[0] = c;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return code;
    }

    @Test
    public void loginAnswersNotSignedInThenSignsIn() throws Exception {
        // With no login result set on the fake service, login answers -102 and leaves the user
        // signed out.
        assertEquals(-102, login()[0]);
        assertFalse(MiCommplatform.IS_LOGGED_IN);

        // Success code 0 with an account whose uid is 1001.
        service.loginResult = new LoginResult(0, new MiAccountInfo("1001", "s", "n"));
        assertEquals(0, login()[0]);
        assertTrue(MiCommplatform.IS_LOGGED_IN);
        assertEquals("1001", MiCommplatform.getInstance().getMiAccountInfo().getUid());
        assertEquals("1001", SDKAccountUtil.lastAccount);
        boolean tracked = false;
        for (OneTrackNumBean bean : DataCollectFactory.getInstance().getNumEvents()) {
            // The counted login event has num 2100 and carries the uid as its step.
            tracked |= bean.num == 2100 && "1001".equals(bean.step);
        }
        assertTrue(tracked);
    }

    @Test
    public void failedLoginOnAFinishedScreenIsReported() throws Exception {
        // the service answers success without an account and the game-center app is gone meanwhile
        service.loginResult = new LoginResult(0, null);
        // The service intent no longer resolves to "gc".
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(
                new Intent(SDKConnection.SERVICE_ACTION).setPackage(AppInfo.targetPackageName), "gc");
        // The activity is created but never resumed, then finished before login starts.
        Activity finished = Robolectric.buildActivity(Activity.class).create().get();
        finished.finish();
        final int[] code = {Integer.MIN_VALUE};
        final CountDownLatch done = new CountDownLatch(1);
        SDKAccountUtil.startLogin(finished, (c, account) -> {
            code[0] = c;
            done.countDown();
        }, LoginType.AUTO, null);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // A success answer without an account still ends as -102.
        assertEquals(-102, code[0]);
    }

    private PayResult pay(MiBuyInfo buyInfo) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        PaymentSdkBridge bridge = new PaymentSdkBridge(new PaymentSdkBridge.PayListener() {
            @Override
            public void onPayResult(PayResult result) {
                done.countDown();
            }
        });
        // The result starts at -1, so any other code shows that the bridge wrote its outcome into
        // this same object.
        PayResult result = new PayResult(buyInfo.getCpOrderId());
        result.setErrorCode(-1);
        bridge.pay(activity, result, buyInfo);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void payResultsReachTheGame() throws Exception {
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId("order-1");
        buyInfo.setAmount(600);
        assertEquals(1, pay(buyInfo).getErrorCode());          // billing answers unpaid (-18003)
        // Service pay codes map to the game's: 0 stays 0, -18004 becomes 2, and the other failures
        // shown become 1.
        service.payResult = 0;
        assertEquals(0, pay(buyInfo).getErrorCode());
        service.payResult = -18004;
        assertEquals(2, pay(buyInfo).getErrorCode());          // cancelled
        service.payResult = -18008;
        assertEquals(1, pay(buyInfo).getErrorCode());          // service too old: toast, then failure
        MiBuyInfo invalid = new MiBuyInfo();
        invalid.setCpOrderId("order-2");
        assertEquals(1, pay(invalid).getErrorCode());          // neither product nor amount
    }

    @Test
    public void notSignedInWithoutRetryIsReported() {
        final PayResult[] seen = new PayResult[1];
        PaymentSdkBridge bridge = new PaymentSdkBridge(new PaymentSdkBridge.PayListener() {
            @Override
            public void onPayResult(PayResult result) {
                seen[0] = result;
            }
        });
        PayResult result = new PayResult("order-3");
        // Code -102 with retry off goes straight to the listener with the same result object, and
        // its error code becomes 1.
        new PayResultHandler(bridge, result, false, activity, new MiBuyInfo()).finishPayProcess(-102);
        assertSame(result, seen[0]);
        assertEquals(1, result.getErrorCode());
    }
}
