package com.melvodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.launch.LaunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.ads.bridge.AdManager;
import app.bootstrap.ThreadUtils;
import app.cache.ui.message.api.VideoViewRegistry;
import app.cache.ui.ui.message.AccountApi;
import app.config.loader.MmkvStore;
import app.remoteconfig.PromoManager;
import app.remoteconfig.XmlConfig;

@RunWith(RobolectricTestRunner.class)
public class RealNameAuthManagerTest {
    private Activity activity;

    @Before
    public void setUp() {
        AdManager.instance = null;
        MmkvStore.kv = null;
        PromoManager.instance = null;
        AccountApi.instance = null;
        RealNameAuthManager.inited = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(activity);
    }

    private void setConfig(String xml) {
        PromoManager.getInstance().xmlConfig = XmlConfig.fromXml("<promo>" + xml + "</promo>");
    }

    // P3: with the title switch on, init starts the launch title screen, which shows the
    // game's name and leaves after 2 s. A second init does nothing.
    @Test
    public void titleSwitchStartsTheLaunchScreenOnce() {
        setConfig("<show_title>1</show_title><show_watermark>1</show_watermark><channel>mi</channel>");
        new RealNameAuthManager().init(activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), started.getComponent().getClassName());
        new RealNameAuthManager().init(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(!launch.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(launch.isFinishing());
    }

    // P3: without the title, a build of another channel with the watermark on shows the logo
    // a second later; the default channel shows none.
    @Test
    public void watermarkShowsTheLogoForOtherChannelsOnly() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        setConfig("<show_watermark>1</show_watermark>");
        new RealNameAuthManager().init(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(children, decor.getChildCount());

        RealNameAuthManager.inited = false;
        setConfig("<show_watermark>true</show_watermark><channel>mi</channel>");
        new RealNameAuthManager().init(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(children, decor.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(decor.getChildAt(children) instanceof ImageView);
        assertEquals(0.5f, decor.getChildAt(children).getAlpha(), 0f);
    }

    // P3: the min-age callback starts the device query on the pool. Its address begins with the
    // hidden server URL (RealNameAuthManager.java:99), so HttpClient gets no valid URL there and
    // the query stops at RealNameAuthManager.java:104. processBody needs the hidden code value
    // and tryShowAuthDialog the hidden card types, so a given body stores nothing and the
    // waiting view is not told.
    @Test
    public void minAgeStartsTheQueryThatStopsAtTheHiddenServer() throws Exception {
        RealNameAuthManager manager = new RealNameAuthManager();
        manager.init(activity);
        AccountApi.getInstance().onMinAge(18);
        ThreadUtils.getPool().shutdown();
        assertTrue(ThreadUtils.getPool().awaitTermination(10, TimeUnit.SECONDS));
        ThreadUtils.pool = null;
        assertNull(MmkvStore.getMMKV().prefs.getAll().get(""));

        Method processBody = RealNameAuthManager.class.getDeclaredMethod("processBody", String.class);
        processBody.setAccessible(true);
        for (String body : new String[]{null, "", "not json", "{\"\":\"200\"}"}) {
            processBody.invoke(manager, body);
        }
        assertNull(MmkvStore.getMMKV().prefs.getAll().get(""));

        final int[] told = {0};
        VideoViewRegistry.current = () -> told[0]++;
        Method tryShow = RealNameAuthManager.class.getDeclaredMethod("tryShowAuthDialog");
        tryShow.setAccessible(true);
        tryShow.invoke(manager);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.isReady());
        assertEquals(0, told[0]);
        VideoViewRegistry.current = null;
    }
}
