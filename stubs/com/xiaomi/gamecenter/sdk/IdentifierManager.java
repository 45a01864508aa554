/* Stand-in for the phone's system OAID service (IdentifierManager): absent here, so unsupported. */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;

public class IdentifierManager {
    public static boolean isSupported() {
        return false;
    }

    public static String getOaid(Context context) {
        return null;
    }
}
