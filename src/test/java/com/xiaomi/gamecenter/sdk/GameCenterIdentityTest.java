/*
 * Covers SDK state that is kept in statics, under Robolectric. First comes the activity watcher,
 * which records the foreground screen, shows the float and the crash-notice page on resume, and
 * hides or releases them on pause and destroy. Then AppInfo.init, which sets the start time and
 * starts the OAID task before it fails, and finally an AppInfoStorage round trip. tearDown clears
 * the SDK connection and crashNotice so neither reaches the next test.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.jar.watcher.ActivityWatcher;
import com.xiaomi.gamecenter.sdk.protocol.ServerClient;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;
import com.xiaomi.gamecenter.sdk.ui.ForceInterceptActivity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Activity lifecycle watcher, app identity and OAID, Robust patch-loader config. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterIdentityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        SDKConnection.getInstance().shutdown();
        MiCommplatform.crashNotice = null;
    }

    private static void idle() {
        // Runs the tasks waiting on the main looper, so work posted by the watcher finishes before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initRegistersWatcherThatHandsTheScreenOn() throws Exception {
        // Nothing is expected to listen on port 1, so init's requests fail locally.
        ServerClient.baseUrl = "http://127.0.0.1:1";
        MiAppInfo info = new MiAppInfo();
        info.setAppId("2882303761517");
        MiCommplatform.Init(app, info);
        MiFloatManager.getInstance().onLoginSuccess();
        // Login success and a crash notice with status 1 are in place before the screen appears,
        // so its resume has both to act on.
        MiCommplatform.crashNotice = new SdkInitResult.CrashNotice(new JSONObject("{\"status\":1}"));

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityWatcher.onActivityCreated(game);
        ActivityWatcher.onActivityResumed(game);
        idle();
        // The foreground screen is held through a weak reference.
        assertSame(game, MiCommplatform.foregroundActivity.get());
        assertTrue(MiFloatManager.isFloatShown(MiFloatManager.getInstance()));
        Intent page = shadowOf(game).getNextStartedActivity();
        // The crash-notice page is started from the game's own activity.
        assertEquals(ForceInterceptActivity.class.getName(), page.getComponent().getClassName());

        ActivityWatcher.onActivityPaused(game);
        idle();
        assertFalse(MiFloatManager.isFloatShown(MiFloatManager.getInstance()));
        // the last screen gone: the app exits and the float is released
        ActivityWatcher.onActivityDestroyed(game);
        assertNull(MiFloatManager.mFloatView);
    }

    @Test
    public void identityStopsAtHiddenServiceNameButOaidReachesAppInfo() throws Exception {
        // Both statics are cleared so a value left by another test can't satisfy the asserts.
        AppInfo.oaid = null;
        AppInfo.sdkStartTime = null;
        // the connectivity service's name is hidden (AppInfo.getNetworkType): no manager, so init stops there
        assertThrows(NullPointerException.class, () -> AppInfo.init(app));
        assertNotNull(AppInfo.sdkStartTime);
        // the OAID task started first: what it writes under SdkGlobals is AppInfo's own field
        for (int i = 0; i < 100 && AppInfo.oaid == null; i++) {
            Thread.sleep(20);
        }
        // With no OAID found, the field ends up an empty string rather than null.
        assertEquals("", AppInfo.oaid);
        assertEquals("", SdkGlobals.oaid);
    }

    @Test
    public void robustConfigKeepsValuesAndSendsAppParams() {
        AppInfoStorage storage = new AppInfoStorage("5661234", app);
        storage.a("patch", "v2");
        assertEquals("v2", storage.b("patch"));
        storage.a("patch");
        assertNull(storage.b("patch"));
        // the request map's keys are hidden (all empty here), so only the last value stays
        assertTrue(storage.c().containsValue(String.valueOf(Build.VERSION.SDK_INT)));
    }
}
