/*
 * Payment callback for one order. Each result marks a VerifyStatusCache entry false, logs, and
 * reports one code to the game's listener through SDKPaymentUtil. Both methods first ask
 * PatchProxy whether a replacement body handles the call, and return at once if so. Error codes
 * 713 and 606 become -18005 and all other codes become -18003. Success records tracking events and
 * ends the pay state before reporting 0.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.statistics.DataCollectFactory;
import com.xiaomi.gamecenter.sdk.statistics.OneTrackNumBean;
import com.xiaomi.gamecenter.sdk.ui.VerifyStatusCache;
import com.xiaomi.gamecenter.sdk.utils.AccountType;
import com.xiaomi.gamecenter.sdk.utils.PackgeInfoHelper;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class OrderPayCallback implements com.xiaomi.gamecenter.sdk.pay.PayCallback {

	public static ChangeQuickRedirect changeQuickRedirect;

	public OrderPayCallback(String orderId, Activity activity, OnPayProcessListener listener) {
		this.orderId = orderId;
		this.activity = activity;
		this.listener = listener;
	}

	public final String orderId;
	public final Activity activity;
	public final OnPayProcessListener listener;

	@Override
	public void onPayError(int errorCode, String errorMsg) {

		// When isSupported is true, none of the steps below run, so the listener hears nothing
		// from this method.
		if (PatchProxy.proxy(new Object[] { new Integer(errorCode), errorMsg }, this, changeQuickRedirect, false, 315, new Class[] {
				int.class, String.class }, Void.TYPE).isSupported) {
			return;
		}

		VerifyStatusCache.markFalse(StringDecoder.decode(new byte[]{}, 53));
		Logger.d(Logger.DEF_TAG, StringDecoder2.decode(new byte[]{}, 160) + errorCode + StringDecoder.decode(new byte[]{}, 88) + errorMsg);
		// Toast.makeText needs a thread with a Looper, so this callback has to arrive on one, such
		// as the main thread. The player sees the raw error message.
		Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
		// The pay state is already cleared when the listener runs.
		SDKPaymentUtil.clearPayState();
		// For example, errorCode 606 gives -18005 and 500 gives -18003.
		SDKPaymentUtil.notifyPayResult(errorCode != 713 && errorCode != 606 ? -18003 : -18005, listener);
	}

	@Override
	public void onPaySuccess(String channelTradeNo) {

		if (PatchProxy.proxy(new Object[] { channelTradeNo }, this, changeQuickRedirect, false, 314, new Class[] { String.class },
				Void.TYPE).isSupported) {
			return;
		}

		VerifyStatusCache.markFalse(StringDecoder.decode(new byte[]{}, 19));
		Logger.d(Logger.DEF_TAG, StringDecoder2.decode(new byte[]{}, 199) + channelTradeNo);

		// Looks up the account type recorded for this order id. Its ordinal becomes the step, so
		// the first constant gives "0". With no recorded type, the event is sent without a step
		// and under another event type.
		AccountType accountType = PackgeInfoHelper.getInstance()
				.getAccountType(orderId);
		if (accountType != null) {
			String step = String.valueOf(accountType.ordinal());
			DataCollectFactory.getInstance().trackNum(
					new OneTrackNumBean.Builder().num(153).eventType(StringDecoder2.decode(new byte[]{}, 200)).step(step)
							.build());
		} else {
			DataCollectFactory.getInstance().trackNum(
					new OneTrackNumBean.Builder().num(153).eventType(StringDecoder2.decode(new byte[]{}, 141)).build());

		}
		// Clears the pay state and drops the float's cached VIP info before success is reported.
		SDKAccountUtil.handlePaySuccess(activity);

		DataCollectFactory.getInstance().trackNum(
				new OneTrackNumBean.Builder().num(3090).eventType(StringDecoder.decode(new byte[]{}, 201)).build());

		// The listener hears 0 only after both tracking calls have been made.
		SDKPaymentUtil.notifyPayResult(0, listener);
	}
}
