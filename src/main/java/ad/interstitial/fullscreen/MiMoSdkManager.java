/*
 * Starts the MiMo ad SDK and reports the outcome to a callback supplied by the caller. init first
 * builds the SDK config from the host package name and a stored device value, then logs one field
 * of a tracking action. It then passes the application context, app ID, app label and config to
 * MiMoNewSdk.init. The listener it passes there updates the shared initialized and retryCount
 * fields and posts results to the main thread through MainThreadPoster. Only the first success
 * reported by the SDK moves the manager into the initialized state that isInitialized reads.
 */
package ad.interstitial.fullscreen;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.deviceinfo.DeviceInfo;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.internal.track.BaseAction;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import app.ads.bridge.AdManager;
import app.config.loader.DebugLog;
import app.config.loader.MainThreadPoster;

/**
 * Initialization manager for the new MiMo SDK.
 */
public class MiMoSdkManager {
    /**
     * getInstance creates this lazily on its first call, using a null check with no
     * synchronization.
     */
    public static MiMoSdkManager instance;
    public String logTag = app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 145);
    /**
     * Set true only by the SDK listener's first onSuccess; once true, later init calls return at
     * once without calling the SDK.
     */
    public boolean initialized = false;
    /**
     * Only ever moves from 0 to 1. While it is 0, the listener forwards failures and the first
     * success to the callback; after that, both are only logged.
     */
    public int retryCount = 0;

    public static MiMoSdkManager getInstance() {
        if (instance == null) {
            instance = new MiMoSdkManager();
        }
        return instance;
    }

    /**
     * Initializes the MiMo SDK.
     * @param appId the MiMo app ID
     * @param callback callback for the initialization result
     */
    public void init(String appId, SuccessCallback callback) {
        // When the manager is already initialized, the callback's onSuccess runs synchronously on
        // the caller's thread, unlike the posted callbacks in the listener below.
        if (initialized) {
            if (callback != null) {
                callback.onSuccess();
            }
            DebugLog.logDebugTagged(app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 137), logTag + app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 138));
            return;
        }

        // Staging is chosen by an exact match between the package name and a string from the
        // decoder. Debug is on only when DeviceInfo's stored int equals 1, so any other value,
        // including 0, means off.
        boolean isStaging = TextUtils.equals(AdManager.getInstance().getApplication().getPackageName(),
                app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 69));
        String subAppId = getAppName();
        boolean isDebug = DeviceInfo.getStoredInt() == 1;

        MIMOAdSdkConfig config = new MIMOAdSdkConfig.Builder()
                .setDebug(isDebug)
                .setStaging(isStaging)
                .build();

        // The tracking action is built only so one field of its content can be logged; any
        // exception from building or reading it is swallowed, and initialization continues.
        try {
            BaseAction action = new BaseAction.Builder(AdManager.getInstance().getApplication())
                    .action(app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 4))
                    .tagId("")
                    .triggerId("")
                    .build();
            String content = action.mContent.optString(app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 186));
            DebugLog.logDebugTagged(app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 101), logTag + app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 60) + content);
        } catch (Exception e) {
            // only logged; failures here are ignored
        }

        MiMoNewSdk.init(AdManager.getInstance().getApplication(), appId, subAppId, config, new IMediationConfigInitListener() {
            @Override
            public void onFailed(int code) {
                String message = logTag + app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 72) + code;
                DebugLog.logDebugTagged(app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 173), message);

                // A failure reaches the callback only before any success has been recorded, and it
                // leaves initialized false so a later init call tries the SDK again.
                if (retryCount == 0) {
                    initialized = false;
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onFailed(code);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                String message = logTag + app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 230);
                DebugLog.logDebugTagged(app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 199), message);

                // This guard makes the callback fire once. For example, with two pending init
                // calls, the first success sets retryCount to 1 and initialized to true, and a
                // success that arrives later for the other call is only logged.
                if (retryCount == 0) {
                    retryCount++;
                    initialized = true;
                    MainThreadPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Supplies the sub-app ID passed to the SDK: the application's visible label, or an empty
     * string when the package lookup throws NameNotFoundException.
     */
    public String getAppName() {
        try {
            Context context = AdManager.getInstance().getApplication();
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            return packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Checks whether the SDK has been initialized.
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Initialization callback interface.
     */
    public interface SuccessCallback {
        void onSuccess();

        /**
         * The default does nothing, so implementers that only handle success can ignore SDK
         * failure codes.
         */
        default void onFailed(int code) {
        }
    }
}
