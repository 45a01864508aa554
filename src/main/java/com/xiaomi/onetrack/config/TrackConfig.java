/*
 * Static checks that gate uploads. canUpload requires both server addresses to be set and the tag
 * not to be blocked, and isNetworkReady defers to connectivity. getUploadInterval maps a priority
 * to a delay in milliseconds. The paused flag is volatile and has synchronized accessors, so its
 * value is visible across threads.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PermissionUtil;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class TrackConfig {
    private static String logTag = StringDecoder2.decode(new byte[]{}, 115);
    private static volatile boolean paused = false;
    private static volatile boolean ready = true;

    public static boolean canUpload() {
        boolean isReady = false;
        try {
            String[] hosts = com.xiaomi.onetrack.crypto.ConfigManager.getInstance().getServerAddresses();
            // Expects at least two addresses; a null or shorter array throws, which is logged, and
            // the result stays false.
            boolean hasHost = !TextUtils.isEmpty(hosts[0]) && !TextUtils.isEmpty(hosts[1]);
            boolean isBlocked = PermissionUtil.isBlocked(logTag);
            if (hasHost && !isBlocked) {
                isReady = true;
            }
        } catch (Exception e) {
            Logger2.log(logTag, StringDecoder.decode(new byte[]{}, 6), e);
        }
        return isReady;
    }

    public static synchronized boolean isPaused() {
        return paused;
    }

    public static boolean isNetworkReady() {
        return NetworkUtils.isNetworkConnected();
    }

    public static int getUploadInterval(int priority) {
        // When Logger2.debug is set, the delay is zero and the configured intervals are not read.
        if (Logger2.debug) {
            Logger2.log(logTag, StringDecoder.decode(new byte[]{}, 62));
            return 0;
        }
        int interval = 60000;
        try {
            // Reads entry priority + 1, so priority 0 reads entry 1; a missing entry or any lookup
            // error keeps the 60000 default.
            interval = ConfigManager.getUploadIntervals().get(priority + 1);
        } catch (Exception e) {
        }
        Logger2.log(logTag, StringDecoder.decode(new byte[]{}, 71) + interval);
        return interval;
    }

    public static synchronized void setPaused(boolean paused) {
        TrackConfig.paused = paused;
    }
}
