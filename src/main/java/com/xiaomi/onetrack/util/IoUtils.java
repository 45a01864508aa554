/*
 * Hands closing, reading and hex conversion to the ad SDK's IoUtils and keeps only the disconnect
 * step here. Callers get one OneTrack-side name for each stream chore.
 */
package com.xiaomi.onetrack.util;

import java.io.Closeable;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * OneTrack's stream helpers; the work is done by the ad SDK's {@link com.xiaomi.ad.common.io.IoUtils}.
 */
public class IoUtils {
    public static void closeQuietly(Closeable closeable) {
        com.xiaomi.ad.common.io.IoUtils.closeQuietly(closeable);
    }

    /**
     * A null connection is skipped, so a finally block can call this even when no connection was
     * opened.
     */
    public static void disconnect(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }

    public static byte[] readFully(InputStream inputStream) {
        return com.xiaomi.ad.common.io.IoUtils.readStream(inputStream);
    }

    public static String bytesToHex(byte[] bytes) {
        return com.xiaomi.ad.common.io.IoUtils.toHexString(bytes);
    }
}
