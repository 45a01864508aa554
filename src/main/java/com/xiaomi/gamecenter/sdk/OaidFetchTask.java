/*
 * Resolves the device OAID into SdkGlobals.oaid, trying IdentifierManager when it reports support
 * and falling back to OaidUtil when the value is still empty. Once run finishes, SdkGlobals.oaid
 * is never null: an empty result or any Throwable leaves the empty string.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.jar.oaid.OaidUtil;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.core.AppInitializer.Encoded.Payload.StringDecoder;

public class OaidFetchTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final Context context;

    public OaidFetchTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // When unsupported, whatever SdkGlobals.oaid already holds is kept and judged by the
            // empty check below.
            if (IdentifierManager.isSupported()) {
                SdkGlobals.oaid = IdentifierManager.getOaid(context);
            }
            Logger.e(StringDecoder.decode(new byte[]{}, 251),
                    StringDecoder.decode(new byte[]{}, 158) + SdkGlobals.oaid);
            if (TextUtils.isEmpty(SdkGlobals.oaid)) {
                SdkGlobals.oaid = OaidUtil.getInstance().getOaid(context);
                Logger.e(StringDecoder.decode(new byte[]{}, 179),
                        StringDecoder.decode(new byte[]{}, 225) + SdkGlobals.oaid);
            }

            // TextUtils.isEmpty covers both null and "", so a null from the fallback becomes "".
            if (TextUtils.isEmpty(SdkGlobals.oaid)) {
                SdkGlobals.oaid = "";
            }
        } catch (Throwable e) {
            SdkGlobals.oaid = "";
        }
    }
}
