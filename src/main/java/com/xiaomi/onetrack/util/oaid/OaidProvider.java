/*
 * Caches one OAID string per process behind a double-checked singleton and looks it up on demand
 * from one of three sources. getOaid is serialized on the instance. Once a non-empty value is
 * cached, it is returned with no further lookups. While the cache is empty, at most three lookup
 * attempts are made, and after that the method only logs a warning and returns the empty cache. In
 * an invalid environment no lookup happens: debug logging mode throws and otherwise an empty
 * string is returned.
 */
package com.xiaomi.onetrack.util.oaid;

import android.content.Context;

import com.xiaomi.onetrack.util.EnvironmentUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PermissionUtil;
import com.xiaomi.onetrack.util.SystemIdUtils;
import com.xiaomi.onetrack.util.oaid.helpers.CompatIdHelper;
import com.xiaomi.onetrack.util.oaid.helpers.ProviderIdHelper;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;

public class OaidProvider {
    private static final String TAG = "";
    /**
     * Volatile, so the unsynchronized first null check in getInstance sees a fully constructed
     * instance.
     */
    private static volatile OaidProvider instance;
    private volatile boolean isInitialized = false;
    private volatile String oaid = "";
    private final int MAX_RETRY = 3;
    /**
     * Counts every lookup attempt, whether or not it found a value. isRetryExceeded stops lookups
     * once this reaches 3.
     */
    private volatile int retryCount = 0;

    public static OaidProvider getInstance() {
        if (instance == null) {
            synchronized (OaidProvider.class) {
                if (instance == null) {
                    instance = new OaidProvider();
                }
            }
        }
        return instance;
    }

    private boolean isRetryExceeded() {
        return this.retryCount >= 3;
    }

    public String getOaid(Context context) {
        String str;
        synchronized (this) {
            if (EnvironmentUtils.isInvalidEnvironment()) {
                if (Logger2.debug) {
                    throw new IllegalStateException(StringDecoder.decode(new byte[]{}, 247));
                }
                Logger2.e(TAG, StringDecoder.decode(new byte[]{}, 129));
                str = "";
            } else {
                if (this.oaid == null || this.oaid.equals("")) {
                    if (isRetryExceeded()) {
                        Logger2.w(TAG, StringDecoder.decode(new byte[]{}, 195));
                    } else {
                        // With the permission, the system lookup result is cached as is, even if
                        // empty or null, and counted at the shared increment below. Without it,
                        // the two helpers are tried in order, and the first non-empty result is
                        // cached and returned at once.
                        if (PermissionUtil.hasPermission()) {
                            this.oaid = SystemIdUtils.getOaid(context);
                        } else {
                            String oaid2 = new ProviderIdHelper().getOaid(context);
                            if (oaid2 != null && !oaid2.equals("")) {
                                this.oaid = oaid2;
                                this.retryCount++;
                                return oaid2;
                            }
                            String oaid3 = new CompatIdHelper().getOaid(context);
                            if (oaid3 != null && !oaid3.equals("")) {
                                this.oaid = oaid3;
                                this.retryCount++;
                                return oaid3;
                            }
                        }
                        // Reached after a system lookup, or after both helpers came back empty.
                        // For example, three empty attempts bring retryCount to 3, after which
                        // only the warning branch runs.
                        this.retryCount++;
                    }
                }
                str = this.oaid;
            }
            return str;
        }
    }
}
