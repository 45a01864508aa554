/*
 * Reports whether two system properties are set, and takes the OAID from the shared OaidProvider
 * singleton.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.PropertyUtils;

import strings.protect.runtime.codec.impl.SecondaryStringDecoder;
import strings.protect.runtime.codec.impl.PrimaryStringDecoder;

public class DeviceIdProvider extends BaseIdProvider {

    public static final String fallbackName = null;
    public static final String fallbackId = null;

    public static boolean isDeviceIdAvailable() {
        // True only when both decoded property names resolve to non-empty values.
        return !TextUtils.isEmpty(PropertyUtils.get(PrimaryStringDecoder.decode(new byte[] {}, 132))) && !TextUtils.isEmpty(PropertyUtils.get(SecondaryStringDecoder.decode(new byte[] {}, 113)));
    }

    @Override
    public String getOaid(Context context) {
        // Returns the value that was cached when the singleton was built, not a fresh lookup.
        return OaidProvider.getInstance(context).getOaid();
    }

}
