/*
 * Connects an activity's callbacks to its own LifecycleRegistry and to ExternalIntentHandler, and
 * collects deep-link parameters from incoming intents. The create, start, resume, pause, stop and
 * destroy methods each send the matching event to the registry, and getLifecycle exposes that
 * registry to observers. Resume and new-intent both pass an intent to handleDeeplink. It turns
 * extras and URI query parameters into one string map and stores it in DeeplinkStore. Other
 * members read DeeplinkStore flags to decide on interstitial ads, back-press exit and full-screen
 * mode.
 */
package app.config.model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.HashMap;
import java.util.Set;

import app.ads.bridge.ExternalIntentHandler;
import app.ads.bridge.StatsReporter;
import ad.view.cache.AdController;
import app.remoteconfig.PromoManager;
import app.bootstrap.ThreadUtils.DebugLog;
import app.base.AppInitializer.Encoded.Payload.StringDecoder;
import app.base.AppInitializer.Encoded.Payload.StringDecoder2;

public class ActivityDelegate {
    /**
     * Holds the lifecycle state; observers only see the events that the dispatch and on-activity
     * methods feed it.
     */
    public LifecycleRegistry registry;

    /**
     * Shows an interstitial only when the caller asks for one and the hide flag is not 1. For
     * example, true with flag 0 shows the ad, true with flag 1 suppresses it, and false never
     * shows it.
     */
    public void maybeShowAd(boolean showInterstitial) {
        int i = DeeplinkStore.getInstance().getHideAdFlag();
        if (showInterstitial && i != 1) {
            AdController.getAdController().showInterstitial();
        }
    }

    /**
     * The registry is bound to the given owner and starts in the INITIALIZED state until events
     * arrive.
     */
    public ActivityDelegate(LifecycleOwner lifecycleOwner) {
        this.registry = new LifecycleRegistry(lifecycleOwner);
    }

    public void noOp() {
        // Do nothing
    }

    public void dispatchStart() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 163), StringDecoder2.decode(new byte[]{}, 71));
    }

    public void dispatchStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * Only handles intents whose component class name contains the PromoManager content string. A
     * null intent, a missing component or missing extras leaves the store unchanged. Because of
     * the early return on missing extras, an intent that carries only a URI is ignored.
     */
    public final void handleDeeplink(Intent intent) {
        if (intent == null) return;

        ComponentName componentName = intent.getComponent();
        if (componentName != null && componentName.getClassName().contains(PromoManager.getInstance().getContent())) {
            Bundle extras = intent.getExtras();
            if (extras == null) return;

            HashMap<String, String> params = new HashMap<>();

            // Log and collect all extras as strings
            Set<String> keys = extras.keySet();
            for (String key : keys) {
                DebugLog.logDebug(StringDecoder2.decode(new byte[]{}, 62), StringDecoder2.decode(new byte[]{}, 240) + key + StringDecoder2.decode(new byte[]{}, 105) + extras.get(key));

                // Null values are skipped. The common types are read through their typed getters
                // and converted to text.
                Object value = extras.get(key);
                if (value != null) {
                    if (value instanceof String) {
                        params.put(key, extras.getString(key));
                    } else if (value instanceof Long) {
                        params.put(key, String.valueOf(extras.getLong(key)));
                    } else if (value instanceof Integer) {
                        params.put(key, String.valueOf(extras.getInt(key)));
                    } else if (value instanceof Boolean) {
                        params.put(key, String.valueOf(extras.getBoolean(key)));
                    } else {
                        params.put(key, String.valueOf(extras.get(key))); // Convert unknown types to string
                    }
                }
            }

            // Handle URL query parameters
            Uri data = intent.getData();
            // Query parameters go in after the extras, so a shared key takes the URI value. For
            // example, extra id=5 with URI ?id=7 stores id "7".
            if (data != null) {
                Set<String> queryParameterNames = data.getQueryParameterNames();
                for (String key : queryParameterNames) {
                    // For a repeated name, getQueryParameter returns only the first decoded value.
                    String value = data.getQueryParameter(key);
                    params.put(key, value);
                    DebugLog.logDebug(StringDecoder2.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 103) + key + StringDecoder2.decode(new byte[]{}, 128) + value);
                }
            }

            // The store is only written when something was collected, so an empty intent does not
            // clear earlier parameters.
            if (params.size() > 0) {
                DeeplinkStore.getInstance().setDeeplinkParams(params);
            }
        }
    }

    /**
     * The registry reaches CREATED before the handler, the stage-4 report and full-screen mode
     * run.
     */
    public void onActivityCreate(Bundle savedInstanceState, Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ExternalIntentHandler.handleCreate(activity);
        StatsReporter.reportStage(4);
        PromoManager.getInstance().applyFullScreen(activity);
    }

    public void onActivityResume(Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        ExternalIntentHandler.handleResume(activity);
        DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 163), StringDecoder2.decode(new byte[]{}, 46));
        // Re-reads whatever intent the activity currently holds, so the same parameters are stored
        // again on every resume.
        handleDeeplink(activity.getIntent());
    }

    public void onActivityPause(Activity activity) {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        ExternalIntentHandler.handlePause(activity);
    }


    public void dispatchDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
    }

    /**
     * No lifecycle event is sent here; the new intent is forwarded and then parsed directly.
     */
    public void onActivityNewIntent(Activity activity, Intent newIntent) {
        ExternalIntentHandler.handleNewIntent(activity, newIntent);
        DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 253), StringDecoder2.decode(new byte[]{}, 98) + newIntent);
        handleDeeplink(newIntent);
    }


    /**
     * Only forwarded to the handler; the registry state does not change.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ExternalIntentHandler.handleActivityResult(activity, requestCode, resultCode, data);
    }


    public Lifecycle getLifecycle() {
        return this.registry;
    }

    /** Back is the game's exit: asked while the keys are enabled. */
    public void handleBackPressed() {
        // Requires both the key-enable flag and exit support; otherwise back does nothing here.
        if (DeeplinkStore.getInstance().getKeyEnable() && DeeplinkStore.getInstance().isSupportExit()) {
            DeeplinkStore.getInstance().openExitGame();
        }
    }

    /** Regaining focus brings the full-screen mode back. */
    public void onWindowFocus(boolean hasFocus) {
        // Uses the activity held by DeeplinkStore, not one passed in; when it is null, nothing
        // happens.
        Activity activity = DeeplinkStore.getInstance().activity;
        if (hasFocus && activity != null) {
            PromoManager.getInstance().applyFullScreen(activity);
        }
    }
}
