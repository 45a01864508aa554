/*
 * Runs a one-time startup flow. It registers an AccountApi callback that asks a remote service for
 * this device's real-name status and stores the parsed result in MMKV. If the stored values pass
 * the checks and an ad is ready, it then notifies the current native video view. init guards
 * against repeat calls with the static inited flag, registers the callback, and then either
 * launches LaunchActivity or schedules a channel watermark for one second later. The network
 * request runs as a ThreadUtils background task, and the final check is posted back through
 * MainThreadHandler.
 */
package com.melvodor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.deviceinfo.DeviceInfo;
import com.launch.LaunchActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.cache.ui.message.api.ChannelWatermark;
import app.cache.core.sdk.ChannelConfig;
import app.config.loader.MainThreadHandler;
import app.cache.ui.message.api.NativeVideoView;
import app.cache.ui.message.api.VideoViewRegistry;
import app.network.http.loader.resource.ConfigResponse;
import app.cache.ui.message.net.HttpClient;
import app.cache.ui.message.task.BackgroundTask;
import app.bootstrap.ThreadUtils;
import app.config.loader.DebugLog;
import app.cache.ui.message.util.DelayedExecutor;
import app.config.loader.Digest;
import app.config.loader.MmkvStore;
import app.cache.ui.ui.message.AccountApi;
import app.cache.ui.ui.sdk.LaunchSwitches;
import app.ui.core.message.message.BaseActivity;
import app.ui.core.message.message.StringDecoder;
import app.ads.bridge.AdManager;

public class RealNameAuthManager {
    /**
     * Static, so the guard in init applies across all instances; it is set only after the callback
     * is registered and is never reset here.
     */
    public static boolean inited;
    private static final String TAG = StringDecoder.decode(new byte[]{}, 143);

    /**
     * Returns true only when the stored card type equals one specific value; an empty string or
     * any other value yields false.
     */
    private boolean alreadyDeviceRealName() {
        String cardType = MmkvStore.getString(BaseActivity.decode(new byte[]{}, 180), "");
        if (cardType.isEmpty()) {
            return false;
        }
        if (cardType.equals(StringDecoder.decode(new byte[]{}, 33))) {
            return false;
        }
        return cardType.equals(BaseActivity.decode(new byte[]{}, 228));
    }

    /**
     * Builds a JSON object of device identifiers, logs it, and returns the string from
     * Digest.encryptString, which queryDeviceRealNameInfo appends to the request URL. A
     * JSONException is swallowed, so the keys added before a failure are still sent.
     */
    private String getDeviceQueryParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BaseActivity.decode(new byte[]{}, 157), DeviceInfo.getAppSignature());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 196), DeviceInfo.getProcessName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 161), DeviceInfo.getInstallerInfo());
            jsonObject.put(BaseActivity.decode(new byte[]{}, 76), DeviceInfo.getStoredString());
            jsonObject.put(StringDecoder.decode(new byte[]{}, 146), DeviceInfo.getUniqueId());
            jsonObject.put(BaseActivity.decode(new byte[]{}, 1), DeviceInfo.getPersistedIdentifier());
            jsonObject.put(BaseActivity.decode(new byte[]{}, 112), DeviceInfo.getStoredDeviceId());
            // This last key is always sent with an empty value.
            jsonObject.put(BaseActivity.decode(new byte[]{}, 229), "");

        } catch (JSONException e) {

        }
        DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 177), BaseActivity.decode(new byte[]{}, 253) + jsonObject.toString());
        return Digest.encryptString(jsonObject.toString());
    }


    /**
     * Parses the response body; nothing is stored unless the code field equals the expected value.
     */
    private void processBody(String body) {
        if(body == null || body.isEmpty())
        {
            DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 155), BaseActivity.decode(new byte[]{}, 164));
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(body);
            String code = jsonObject.getString(StringDecoder.decode(new byte[]{}, 131));
            DebugLog.logDebug(BaseActivity.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 34) + jsonObject);
            if(code == null || code.isEmpty() || ! code.equals(StringDecoder.decode(new byte[]{}, 77))) {
                DebugLog.logDebug(BaseActivity.decode(new byte[]{}, 239), BaseActivity.decode(new byte[]{}, 11) + code);
                return;
            }
            // getString and getInt throw JSONException when a key is missing, and the catch below
            // handles it. Because the card type is written first, a missing age leaves the card
            // type stored without the age or the boolean flag.
            String cardType = jsonObject.getString(StringDecoder.decode(new byte[]{}, 197));
            if(cardType != null && ! cardType.isEmpty()) {
                MmkvStore.putString(StringDecoder.decode(new byte[]{}, 13), cardType);
            }
            int age = jsonObject.getInt(BaseActivity.decode(new byte[]{}, 167));
            MmkvStore.putInt(BaseActivity.decode(new byte[]{}, 69), age);
            // Written last, so the flag is set only when both reads above succeeded.
            MmkvStore.putBoolean(StringDecoder.decode(new byte[]{}, 68), true);
        } catch (JSONException e) {
            DebugLog.logDebug(BaseActivity.decode(new byte[]{}, 170), BaseActivity.decode(new byte[]{}, 62) + e.toString());
        }
    }

    /**
     * Skips the request when the value read here is non-empty, so no network call is made in that
     * case.
     */
    private void queryDeviceRealNameInfo() {
        String cardType = MmkvStore.getString(StringDecoder.decode(new byte[]{}, 228), "");
        DebugLog.logDebug(BaseActivity.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 76) + cardType);
        if (cardType != null && !cardType.isEmpty()) {
            return;
        }
        // The URL is the encoded base from DeviceInfo followed directly by the encrypted parameter
        // string; no separator is added here.
        final String finalUrl = DeviceInfo.encodeWithKeys(StringDecoder.decode(new byte[]{}, 4), BaseActivity.decode(new byte[]{}, 11)) + getDeviceQueryParams();
        DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 97) + finalUrl);
        ThreadUtils.getInstance().execute(new BackgroundTask() {
            @Override
            public void doInBackground() {
                ConfigResponse response = new HttpClient().request(finalUrl, "");
                // Only an HTTP 200 response is parsed. tryShowAuthDialog then runs even if
                // processBody stored nothing, because it re-reads the stored values itself.
                if(response != null && response.getCode() == 200) {
                    String body = response.getBody();
                    processBody(body);
                    tryShowAuthDialog();
                } else {
                    DebugLog.logDebug(StringDecoder.decode(new byte[]{}, 252), BaseActivity.decode(new byte[]{}, 188));
                }
            }
        });
    }

    /**
     * Posts to the main thread because the check ends by calling into a view.
     */
    private void tryShowAuthDialog() {
        MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                boolean isNativeAdReady = AdManager.isReady();
                DebugLog.logDebug(BaseActivity.decode(new byte[]{}, 123), StringDecoder.decode(new byte[]{}, 181) + alreadyDeviceRealName() + StringDecoder.decode(new byte[]{}, 157) + isNativeAdReady);

                // All three conditions must hold: an ad is ready, the stored card type passes
                // alreadyDeviceRealName, and the stored integer is at least 18. For example, a
                // stored 17 skips the call, and the default of 0 fails when nothing was stored.
                if(isNativeAdReady && alreadyDeviceRealName() && MmkvStore.getInt(BaseActivity.decode(new byte[]{}, 122), 0) >= 18) {
                    NativeVideoView nativeVideoView = VideoViewRegistry.current;
                    // VideoViewRegistry.current can be null when no view is registered, in which
                    // case nothing happens.
                    if (nativeVideoView != null) {
                        nativeVideoView.onResult();
                    }
                }
            }
        });
    }


    /**
     * Repeat calls return immediately once inited is true; the check and the set are not
     * synchronized.
     */
    public void init(final Context context) {
        DebugLog.logDebugTagged(BaseActivity.decode(new byte[]{}, 137), BaseActivity.decode(new byte[]{}, 203) + inited);
        if(inited) {
            return;
        }
        // Each AccountApi result triggers a new query; the minAge argument is not used.
        AccountApi.getInstance().setCallback(new AccountApi.IntCallback() {
            @Override
            public void onResult(int minAge) {
                DebugLog.logDebug(BaseActivity.decode(new byte[]{}, 31), BaseActivity.decode(new byte[]{}, 15));
                queryDeviceRealNameInfo();
            }
        });
        inited = true;

        boolean isTitle = LaunchSwitches.getInstance().isShowTitle();
        boolean isLogo = LaunchSwitches.getInstance().isShowWatermark();
        DebugLog.logDebugTagged(BaseActivity.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 3) + isLogo + StringDecoder.decode(new byte[]{}, 0) + isTitle);

        // The title switch takes precedence, so the watermark is considered only when the title is
        // not shown.
        if(isTitle){
            try {
                Intent intent = new Intent();
                intent.setClassName(context,LaunchActivity.class.getName());
                // From an Activity, the launch keeps the caller's task and suppresses the
                // transition animation with zeros. Any other context needs FLAG_ACTIVITY_NEW_TASK.
                if(context instanceof Activity){
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(0, 0);
                }else{
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            } catch (Throwable e) {
                // Any failure to start the activity is printed and ignored, so init still
                // completes.
                e.printStackTrace();
            }
        }else if(!ChannelConfig.isDefaultChannel()&& isLogo){
            DelayedExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ChannelWatermark.getInstance().showLogo(context);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }, 1000L);
        }
    }
}
