/*
 * A source of the device's OAID.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;

public abstract class BaseIdProvider {

    public abstract String getOaid(Context context);
}
