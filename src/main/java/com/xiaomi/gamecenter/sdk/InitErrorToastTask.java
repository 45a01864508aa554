/*
 * Shows a short toast with a decoded message on the init task's context. SdkInitTask posts it to
 * MiCommplatform.MainHandler when init returns code 1549, so it runs on that handler's thread, not
 * on the init thread.
 */
package com.xiaomi.gamecenter.sdk;

import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class InitErrorToastTask implements Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final SdkInitTask initTask;

    public InitErrorToastTask(SdkInitTask task) {
        this.initTask = task;
    }

    @Override
    public void run() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 190, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        Toast.makeText(this.initTask.context, StringDecoder2.decode(new byte[]{}, 17), Toast.LENGTH_SHORT).show();
    }
}
