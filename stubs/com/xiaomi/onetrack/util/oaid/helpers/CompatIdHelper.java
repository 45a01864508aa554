/*
 * Stand-in for OneTrack's vendor OAID binder path (a phone maker's identifier service, bound through the
 * util.oaid.binder proxies). No such service exists here and none is named in the tree: it gives no OAID.
 */
package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

public class CompatIdHelper {
    public String getOaid(Context context) {
        return "";
    }
}
