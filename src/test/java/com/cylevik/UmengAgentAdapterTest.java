/*
 * Tests the Umeng analytics adapter. setUp clears shared static state, initialises AdManager, runs
 * the AnalyticsSdk application hooks, adds the adapter's class name to the static plugin list and
 * then calls init, which loads the adapter. The first test sends events and purchases through
 * AnalyticsFacade and checks what the Umeng agents recorded. The second calls trackEvent directly
 * and checks how the values are converted.
 */
package com.cylevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.sdk.analytics.AnalyticsFacade;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.bridge.AdManager;
import app.config.loader.MmkvStore;
import app.notify.base.SingletonBase;
import app.usage.tracker.AnalyticsSdk;

@RunWith(RobolectricTestRunner.class)
public class UmengAgentAdapterTest {
    private Application app;

    // The plugin list names the adapter (its asset name and tags are hidden, so the test puts the
    // name in the list AnalyticsSdk read), then init loads it as the program does.
    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        // Reset before each test, because the recorded ids, params and payments are static lists
        // that the assertions compare exactly.
        AdManager.instance = null;
        MmkvStore.kv = null;
        SingletonBase.instances.clear();
        MobclickAgent.eventIds.clear();
        MobclickAgent.eventParams.clear();
        UMGameAgent.payments.clear();
        AdManager.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
        app = RuntimeEnvironment.getApplication();
        AnalyticsSdk sdk = AnalyticsSdk.getInstance();
        sdk.applicationAttachBaseContext(app, app);
        sdk.applicationOnCreate(app);
        // pluginClassNames is static, so it is read with get(null); the name must be added before
        // sdk.init for init to load the adapter.
        Field list = AnalyticsSdk.class.getDeclaredField("pluginClassNames");
        list.setAccessible(true);
        ((List<String>) list.get(null)).add(UmengAgentAdapter.class.getName());
        sdk.init();
    }

    @Test
    public void facadeCallsReachThePluginsThroughTheHub() {
        // The application, not the activity, is what reaches the game agent.
        assertSame(app, UMGameAgent.context);
        AnalyticsFacade.logEventWithParams("shop_open", new HashMap<>(Map.of("scene", "main")));
        AnalyticsFacade.logEvent("tab_click", "bag");
        AnalyticsFacade.recordPurchase(6.0, 60.0, 2);
        AnalyticsFacade.recordPurchaseDetailed(6.0, "gem_pack", 1, 6.0, 2);

        // Only shop_open reaches the event ids; the two-argument logEvent call adds nothing there.
        assertEquals(List.of("shop_open"), MobclickAgent.eventIds);
        // Each purchase is recorded as the list of its arguments, in call order.
        assertEquals(List.of(List.of(6.0, 60.0, 2), List.of(6.0, "gem_pack", 1, 6.0, 2)), UMGameAgent.payments);
        assertTrue(AnalyticsSdk.getInstance().isQueryEventTrigger("shop_open"));
    }

    // Which keys hold numbers is a hidden text (empty here, so every key matches)
    @Test
    public void umengEventKeepsTextAndMakesNumbersOfTheValues() {
        HashMap<String, String> params = new HashMap<>();
        params.put("scene", "main");
        params.put("count", "3");
        params.put("ratio", "");
        // The adapter is built directly here, bypassing the facade and the SDK's plugin list.
        new UmengAgentAdapter().trackEvent(app, "ad_click", params);

        assertEquals(List.of("ad_click"), MobclickAgent.eventIds);
        Map<String, Object> sent = MobclickAgent.eventParams.get(0);
        assertEquals("main", sent.get("scene"));
        // "3" arrives as the Integer 3, while "" stays an empty string and "main" stays text.
        assertEquals(3, sent.get("count"));
        assertEquals("", sent.get("ratio"));
    }
}
