package com.xiaomi.onetrack.util.oaid.helpers;

import android.content.Context;

import identity.client.provider.ProviderReader;

/**
 * OAID from the vendor's identifier content provider, read by {@link ProviderReader} (type 0: the OAID).
 */
public class ProviderIdHelper {
    public String getOaid(Context context) {
        try {
            return new ProviderReader(context).readValue(0, null);
        } catch (Exception e) {
            return "";
        }
    }
}
