/*
 * Handles a click on the timeout dialog's third button. It records a click statistic, then starts
 * an activity for an intent whose data URI joins HyUtils.baseUri and HyUtils.getUriQuery(context).
 * When no activity resolves that intent, it shows a short toast instead.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.utils.HyUtils;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;

public class OpenHyPageClickListener implements View.OnClickListener {

	public static ChangeQuickRedirect changeQuickRedirect;

	public OpenHyPageClickListener(AntiDialogManager manager, Context context) {
		this.manager = manager;
		this.context = context;
	}

	public final AntiDialogManager manager;
	public final Context context;

	@Override
	public void onClick(View view) {

		if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 303, new Class[] { View.class }, Void.TYPE).isSupported) {
			return;
		}

		// 上报点击统计
		OneTrackNumBean numBean = new OneTrackNumBean.Builder().num(2206)
				.build();
		DataCollectFactory.getInstance().trackNum(numBean);
		Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 95),
				Uri.parse(HyUtils.baseUri + HyUtils.getUriQuery(context)));
		// The flag is needed when startActivity is called from a non-activity context, and it does
		// no harm from an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// 验证是否有响应的intent处理activity, 当没有应用可以打开时防止闪退
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		} else {
			Toast.makeText(context, StringDecoder.decode(new byte[]{}, 68), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
