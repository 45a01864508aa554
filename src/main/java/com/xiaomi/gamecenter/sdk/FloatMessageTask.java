/*
 * Runnable posted by FloatMessageListener.showTips that shows a long toast whose text is a string
 * resource looked up by name in the listener's context.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.UiUtils;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import app.core.AppInitializer.Encoded.Payload.StringDecoder;

public class FloatMessageTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final FloatMessageListener listener;

    public FloatMessageTask(FloatMessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // A missing resource or a toast failure is caught and logged, so the posting handler
            // is not interrupted.
            UiUtils.showToast(listener.context,
                    ResourceUtils.getString(listener.context, StringDecoder.decode(new byte[]{}, 90)), Toast.LENGTH_LONG);
        } catch (Exception e) {
            Logger.e(MiCommplatform.TAG, Logger.getStackTraceString(e));
        }
    }
}
