/*
 * Wraps a short toast on the given activity in a Runnable, so it can be posted to a thread with a
 * Looper, such as the main thread, where Toast must be created.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;

public class ToastRunnable implements Runnable {

	public static ChangeQuickRedirect changeQuickRedirect;

	public ToastRunnable(Activity activity) {
		this.activity = activity;
	}

	public final Activity activity;

	@Override
	public void run() {

		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 313, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		Toast.makeText(activity, StringDecoder.decode(new byte[]{}, 116), Toast.LENGTH_SHORT)
				.show();
	}

}
