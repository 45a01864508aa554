/*
 * Start-up runs in two steps: attachBaseContext passes the base context to both analytics
 * managers, then onCreate initialises AdManager, the two analytics managers, and last the Xiaomi
 * game-center and MiMo SDKs, whose ids are read from PromoManager's config.
 */
package com.jh.hhsl.mi;

import android.app.Application;
import android.content.Context;

import com.talmetec.hub.AnalyticsManager;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import ad.interstitial.fullscreen.MiMoSdkManager;
import app.ads.bridge.AdManager;
import app.remoteconfig.PromoManager;
import app.usage.tracker.AnalyticsSdk;

/** The app's start: brings up the parts whose start takes the Application, before any screen. */
public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so the application has its base context before the managers receive
        // it.
        super.attachBaseContext(base);
        AnalyticsManager.getInstance().applicationAttachBaseContext(this, base);
        AnalyticsSdk.getInstance().applicationAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the rest of onCreate; DeviceInfo's helpers take their Context from
        // AdManager's instance.
        AdManager.getInstance().init(this);
        AnalyticsManager.getInstance().applicationOnCreate(this);
        AnalyticsSdk.getInstance().applicationOnCreate(this);
        PromoManager promo = PromoManager.getInstance();
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(promo.getConfigString("appid"));
        appInfo.setAppKey(promo.getConfigString("appkey"));
        MiCommplatform.Init(this, appInfo);
        // The success callback is empty, so nothing here waits for MiMo to be ready.
        MiMoSdkManager.getInstance().init(promo.getConfigString("mimo_appid"), new MiMoSdkManager.SuccessCallback() {
            @Override
            public void onSuccess() {
            }
        });
    }
}
