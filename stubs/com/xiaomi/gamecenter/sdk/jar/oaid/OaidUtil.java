/* Stand-in for the vendor OAID helper library: no vendor service answers here, so no OAID. */
package com.xiaomi.gamecenter.sdk.jar.oaid;

import android.content.Context;

public class OaidUtil {
    private static final OaidUtil INSTANCE = new OaidUtil();

    public static OaidUtil getInstance() {
        return INSTANCE;
    }

    public String getOaid(Context context) {
        return "";
    }
}
