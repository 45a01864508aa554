/*
 * Listens for the end of an initialization process started for a MiOauthProvider. When
 * finishInitProcess is called and PatchProxy gives no supported result, it writes one debug log
 * entry. onMiSplashEnd has an empty body. The provider passed to the constructor is kept in a
 * final field.
 */
package com.xiaomi.gamecenter.sdk;

import android.util.Log;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

import protect.strings.encrypted.runtime.decoder.AltStringDecoder;
import protect.strings.encrypted.runtime.decoder.StringDecoder;

public class InitProcessLogListener implements OnInitProcessListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiOauthProvider provider;

    @Override
    public void onMiSplashEnd() {
    }

    @Override
    public void finishInitProcess(List<String> loginMethods, int code) {
        if (PatchProxy.proxy(new Object[]{loginMethods, new Integer(code)}, this, changeQuickRedirect, false, 240, new Class[]{List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Log.d writes at debug level, and both the tag and the message are decoded constants.
        Log.d(StringDecoder.client(new byte[0], 54), AltStringDecoder.client(new byte[0], 104));
    }

    public InitProcessLogListener(MiOauthProvider miOauthProvider) {
        this.provider = miOauthProvider;
    }
}
