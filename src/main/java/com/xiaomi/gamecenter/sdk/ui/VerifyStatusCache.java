/*
 * Keeps a process-wide map from string keys to verification flags. markTrue and markFalse write
 * it, and queryStatus reads it. All three methods lock on the class, so reads and writes of the
 * shared HashMap do not overlap. queryStatus also records a OneTrack count event, chosen by its
 * localStatus argument, before looking up the key.
 */
package com.xiaomi.gamecenter.sdk.ui;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;

import java.util.HashMap;
import java.util.Map;

import guard.strings.runtime.codec.core.StringDecoder;

public class VerifyStatusCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Unbounded: each distinct key passed to markTrue or markFalse stays for the life of the
     * process.
     */
    private static Map<String, Boolean> statusMap = new HashMap();
    private static boolean statusFlag = false;
    private static final String key = StringDecoder.client(new byte[0], 48);

    private VerifyStatusCache() {
    }

    public static synchronized boolean queryStatus(boolean localStatus, String serverCache) {
        synchronized (VerifyStatusCache.class) {
            // When the proxy result reports isSupported, its boxed Boolean is returned in place of
            // the lookup and no event is tracked.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(localStatus ? (byte) 1 : (byte) 0), serverCache}, (Object) null, changeQuickRedirect, true, 1089, new Class[]{Boolean.TYPE, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                boolean booleanValue = ((Boolean) result.result).booleanValue();
                return booleanValue;
            }
            OneTrackNumBean build;
            if (localStatus) {
                build = new OneTrackNumBean.Builder().num(2094).eventType(StringDecoder.client(new byte[0], 203)).build();
                DataCollectFactory.getInstance().trackNum(build);
            } else {
                build = new OneTrackNumBean.Builder().num(2092).build();
                DataCollectFactory.getInstance().trackNum(build);
            }
            // localStatus only chooses the event: 2094 with an event type, or 2092 without one.
            // The returned value comes from the map alone, and a key never marked gives false.
            Boolean bool = (Boolean) statusMap.get(serverCache);
            if (bool == null) {
                return false;
            }
            return bool.booleanValue();
        }
    }

    public static synchronized void markFalse(String scanId) {
        synchronized (VerifyStatusCache.class) {
            if (!PatchProxy.proxy(new Object[]{scanId}, (Object) null, changeQuickRedirect, true, 1090, new Class[]{String.class}, Void.TYPE).isSupported) {
                statusMap.put(scanId, Boolean.valueOf(false));
            }
        }
    }

    public static synchronized void markTrue(String scanId) {
        synchronized (VerifyStatusCache.class) {
            if (!PatchProxy.proxy(new Object[]{scanId}, (Object) null, changeQuickRedirect, true, 1091, new Class[]{String.class}, Void.TYPE).isSupported) {
                statusMap.put(scanId, Boolean.valueOf(true));
            }
        }
    }
}
