/*
 * Drives the SDK's login, pay and web-view flows from a Robolectric host activity, with results
 * checked through listener callbacks and started intents. Shared static state is set on
 * MiCommplatform, MiAntiConstants, VerifyID and HyDJ, so the pay test restores the last two when
 * it ends. Login answers arrive off the test thread, so callers block on a latch. A page
 * registered with ActionTransferUtils is answered by calling its finish with the call id from the
 * started intent.
 */
package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.ui.ActionTransferUtils;
import com.xiaomi.gamecenter.sdk.ui.MiClassKey;
import com.xiaomi.gamecenter.sdk.ui.PayListActivity;
import com.xiaomi.gamecenter.sdk.ui.VerifyStatusCache;
import com.xiaomi.gamecenter.sdk.web.webview.SdkWebView;
import com.xiaomi.gamecenter.sdk.verifyid.VerifyID;
import com.xiaomi.hy.dj.HyDJ;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Login through the SDK's own page, pay through the pay list (HyDJ), web view back key. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterUiTest {

    /**
     * Empty activity that only serves as the class the login key points to, so miLogin has a page
     * to start.
     */
    public static class LoginPage extends Activity {
    }

    /**
     * New host activity for each test; every SDK call below receives it as the calling activity.
     */
    private Activity game;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // Replaces the static app info with a new, empty one before each test so nothing set by an
        // earlier test carries over.
        MiCommplatform.appInfo = new MiAppInfo();
        MiAntiConstants.antiEnabled = true;
    }

    /**
     * Records the login answer and releases a one-count latch, letting the test thread wait for a
     * callback that may come from another thread.
     */
    private static class LoginWait implements OnLoginProcessListener {
        final CountDownLatch done = new CountDownLatch(1);
        int code;
        MiAccountInfo account;

        @Override
        public void finishLoginProcess(int c, MiAccountInfo a) {
            // Both fields are written before countDown, so once await returns true the test thread
            // sees them.
            code = c;
            account = a;
            done.countDown();
        }
    }

    @Test
    public void loginThroughSdkPage() throws Exception {
        // no game-center app and no login page in this build: not signed in, answered at once
        LoginWait first = new LoginWait();
        MiCommplatform.getInstance().miLogin(game, first);
        // await gives false after 5 seconds if the callback never fires, so the test fails instead
        // of hanging.
        assertTrue(first.done.await(5, TimeUnit.SECONDS));
        assertEquals(-102, first.code);

        // With the login page registered, the second miLogin starts that activity instead of
        // answering at once.
        ActionTransferUtils.register(MiClassKey.LOGIN, LoginPage.class);
        LoginWait second = new LoginWait();
        MiCommplatform.getInstance().miLogin(game, second);
        Intent page = null;
        // Polls up to 250 times at 20 ms, about 5 seconds, because the page is started off the
        // test thread; if it never starts, page stays null and the next line throws.
        for (int i = 0; i < 250 && page == null; i++) {
            Thread.sleep(20);
            page = shadowOf(game).getNextStartedActivity();
        }
        assertEquals(LoginPage.class.getName(), page.getComponent().getClassName());
        Bundle answer = new Bundle();
        answer.putParcelable("", new MiAccountInfo("2002", "s", "n"));   // the answer's key is a hidden string
        // The call id carried by the started intent ties this answer, result 0 plus the account
        // bundle, to the miLogin call still waiting.
        ActionTransferUtils.finish(page.getStringExtra(ActionTransferUtils.EXTRA_CALL_ID), 0, answer);
        assertTrue(second.done.await(5, TimeUnit.SECONDS));
        assertEquals(0, second.code);
        assertEquals("2002", second.account.getUid());
        // The accepted login is kept statically: both the flag and getMiAccountInfo now report uid
        // 2002.
        assertTrue(MiCommplatform.IS_LOGGED_IN);
        assertEquals("2002", MiCommplatform.getInstance().getMiAccountInfo().getUid());
    }

    @Test
    public void verifyStatusCacheAnswersMarks() {
        // The latest mark for an id wins over the first argument, and an id never marked answers
        // false even with true passed.
        VerifyStatusCache.markTrue("scan-1");
        assertTrue(VerifyStatusCache.queryStatus(false, "scan-1"));
        VerifyStatusCache.markFalse("scan-1");
        assertFalse(VerifyStatusCache.queryStatus(true, "scan-1"));
        assertFalse(VerifyStatusCache.queryStatus(true, "never-marked"));
    }

    /**
     * Sets the static verification result and billing outcome, starts miUniPay, checks that
     * PayListActivity was started, then builds that activity from the same intent and returns the
     * code the listener got. The one-element array lets the anonymous listener write a result;
     * Integer.MIN_VALUE stays if the callback never runs.
     */
    private int payThroughList(boolean verified, boolean paid) {
        VerifyID.result = verified;
        HyDJ.paid = paid;
        final int[] code = {Integer.MIN_VALUE};
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId("order-7");
        buyInfo.setProductCode("gem");
        MiCommplatform.getInstance().miUniPay(game, buyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int c) {
                code[0] = c;
            }
        });
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(PayListActivity.class.getName(), page.getComponent().getClassName());
        // The result must be delivered while this setup runs on the test thread; otherwise the
        // helper returns MIN_VALUE and the caller's assertion fails.
        Robolectric.buildActivity(PayListActivity.class, page).setup();
        return code[0];
    }

    @Test
    public void payThroughPayList() {
        assertEquals(-1001, payThroughList(false, false));     // real name not verified
        assertEquals(-18003, payThroughList(true, false));     // billing answers unpaid
        assertEquals(0, payThroughList(true, true));
        // Restores the static flags so later tests do not start verified or paid.
        HyDJ.paid = false;
        VerifyID.result = false;
    }

    /** The key listener SdkWebView set on its WebView (WebView hands keys to its engine, absent here). */
    private static View.OnKeyListener keyListener(View view) throws Exception {
        // Reads the view's private listener holder through reflection; its mOnKeyListener field is
        // the listener set with setOnKeyListener.
        Method info = View.class.getDeclaredMethod("getListenerInfo");
        info.setAccessible(true);
        Object listeners = info.invoke(view);
        Field field = listeners.getClass().getDeclaredField("mOnKeyListener");
        field.setAccessible(true);
        return (View.OnKeyListener) field.get(listeners);
    }

    @Test
    public void backKeyWalksWebHistory() throws Exception {
        SdkWebView view = new SdkWebView(game);
        view.loadUrl("http://127.0.0.1/a");
        view.loadUrl("http://127.0.0.1/b");
        // One ACTION_DOWN back event is reused for both presses.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        View.OnKeyListener listener = keyListener(view.getWebView());
        // With two pages loaded the listener consumes the key and goes back, so the last loaded
        // URL is /a again.
        assertTrue(listener.onKey(view.getWebView(), KeyEvent.KEYCODE_BACK, back));
        assertEquals("http://127.0.0.1/a", shadowOf(view.getWebView()).getLastLoadedUrl());

        // With history back turned off, the key is still consumed, but it is answered by loading a
        // javascript: URL instead of going back.
        view.setHistoryBackEnabled(false);
        assertTrue(listener.onKey(view.getWebView(), KeyEvent.KEYCODE_BACK, back));
        assertTrue(shadowOf(view.getWebView()).getLastLoadedUrl().startsWith("javascript:"));
    }
}
