/*
 * Logs the view that gains focus inside a MiVerifyActivity. Focus losses are ignored, and nothing
 * is logged when the PatchProxy result reports isSupported.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import guard.strings.runtime.codec.core.StringDecoder;

public class FocusChangeLogger implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiVerifyActivity activity;

    public FocusChangeLogger(MiVerifyActivity miVerifyActivity) {
        this.activity = miVerifyActivity;
    }

    @Override
    public void onFocusChange(View focusView, boolean hasFocused) {
        // The body runs only when the proxy does not report isSupported and the view has just
        // gained focus. The boolean goes into the proxy argument array boxed as a Byte of 1 or 0.
        if (!PatchProxy.proxy(new Object[]{focusView, new Byte(hasFocused ? (byte) 1 : (byte) 0)}, (Object) this, changeQuickRedirect, false, 1043, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported && hasFocused) {
            Logger.e(StringDecoder.client(new byte[0], 155), StringDecoder.client(new byte[0], 6) + focusView);
        }
    }
}
