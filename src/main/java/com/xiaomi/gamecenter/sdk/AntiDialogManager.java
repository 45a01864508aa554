/*
 * A single shared instance answers the game-center service callbacks: a connection passes the
 * service to applyAntiSettings, a timeout shows a blocking dialog, a cancelled timeout hides it,
 * and a failed connection shows a separate dialog. Dialogs attach to the activity MiAntiSDK
 * currently reports and are skipped when that activity is null or finishing. Only the timeout
 * dialog is kept in a field, so it can be reused or dismissed later.
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.xiaomi.gamecenter.sdk.anti.MiAntiConstants;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.anti.core.reporter.HeartBeatTimeReporter;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.utils.ResourceUtils;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class AntiDialogManager implements SDKConnection.Callback {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Created when the class loads; the private constructor leaves this as the only instance.
	 */
	private static final AntiDialogManager instance = new AntiDialogManager();
	private Context appContext;
	/**
	 * The timeout dialog, null until first built; later timeouts reuse it and dismissDialog closes
	 * it.
	 */
	private AlertDialog dialog;

	private AntiDialogManager() {
	}
	
	public static AntiDialogManager getInstance() {
		return instance;
	}

	public void setContext(Context context) {

		// When PatchProxy.proxy reports the call as supported, the method returns before its body
		// runs; most methods in these files start with this guard, each with its own number.
		if (PatchProxy.proxy(new Object[] { context }, this, changeQuickRedirect, false, 292, new Class[] { Context.class }, Void.TYPE).isSupported) {
			return;
		}

		// Only the application context is kept, so the long-lived singleton holds no activity.
		this.appContext = context.getApplicationContext();
	}

	private void showTimeoutDialog() {

		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 298, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// Touch is turned off before any check, so it stays off even when no dialog can be shown.
		MiCommplatform.getInstance().setTouch(false);
		// a dialog is built again once the screen it was built on is finished
		if (dialog == null || dialog.getOwnerActivity().isFinishing()) {
			Logger.e(StringDecoder.decode(new byte[]{}, 25));
			// With no live activity to attach to, nothing is built and dialog keeps its old value.
			if (MiAntiSDK.getActivity() == null || MiAntiSDK.getActivity().isFinishing()) {
				return;
			}
			Activity activity = MiAntiSDK.getActivity();
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);

			LayoutInflater factory = LayoutInflater.from(activity);
			View dialog_view = factory.inflate(ResourceUtils.getLayoutId(activity, StringDecoder2.decode(new byte[]{}, 201)),
					null);
			Button okButton = (Button) dialog_view.findViewById(ResourceUtils.getViewId(activity,
					StringDecoder.decode(new byte[]{}, 126)));
			Button cancelButton = (Button) dialog_view.findViewById(ResourceUtils.getViewId(activity,
					StringDecoder2.decode(new byte[]{}, 144)));
			Button hyButton = (Button) dialog_view.findViewById(ResourceUtils.getViewId(activity,
					StringDecoder2.decode(new byte[]{}, 0)));
			// The owner activity is recorded so the finishing check above can test it on the next
			// timeout.
			dialog = builder.create();
			dialog.setOwnerActivity(activity);
			dialog.show();
			// The view is set on the window after show(), because AlertDialog installs its own
			// layout when first shown and would replace a view set earlier.
			dialog.getWindow().setContentView(dialog_view);
			dialog.getWindow().setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
			// Back presses and outside taps do not close it.
			dialog.setCancelable(false);
			dialog.setCanceledOnTouchOutside(false);
			hyButton.setOnClickListener(new OpenHyPageClickListener(this, activity));

			okButton.setOnClickListener(new TimeoutOkClickListener(this, dialog));

			cancelButton.setOnClickListener(new TimeoutCancelClickListener(this, dialog));
		} else if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	/**
	 * Chooses the service calls by version code. Above 6010100 the anti-addiction state is always
	 * sent, plus the heartbeat state from 7000500 on. Otherwise only an enabled state is sent, and
	 * a disabled one just clears HeartBeatTimeReporter.reportEnabled. Example: version 7000500
	 * with antiEnabled false calls disableAnti(pkg, true), clears reportEnabled, then calls
	 * disableHeartBeatReport(pkg, true).
	 */
	public void applyAntiSettings(IGameCenterSDK gameCenterSDK) {

		if (PatchProxy.proxy(new Object[] { gameCenterSDK }, this, changeQuickRedirect, false, 297, new Class[] { IGameCenterSDK.class }, Void.TYPE).isSupported) {
			return;
		}

		if (gameCenterSDK != null) {
			try {
				Logger.e(StringDecoder.decode(new byte[]{}, 186) + MiAntiConstants.antiEnabled);
				// Zero or less means the version is not yet known. It is then read through
				// appContext, so setContext must have run first, and the result is stored for
				// later calls.
				if (MiAppInfo.sServiceVerCode <= 0) {
					MiAppInfo.sServiceVerCode = AppInfo.getTargetVersionCode(appContext);
				}
				String packageName = appContext.getPackageName();
				if (MiAppInfo.sServiceVerCode > 6010100) {
					gameCenterSDK.disableAnti(packageName, !MiAntiConstants.antiEnabled);
					if (MiAppInfo.sServiceVerCode >= 7000500) {
						if (!MiAntiConstants.antiEnabled) {
							// 游戏防沉迷关闭，心跳也不去上报
							HeartBeatTimeReporter.reportEnabled = false;
						}
						gameCenterSDK.disableHeartBeatReport(packageName, !MiAntiConstants.antiEnabled);
					}
				} else {
					if (MiAntiConstants.antiEnabled) {
						gameCenterSDK.disableAnti(packageName, false);
						if (MiAppInfo.sServiceVerCode >= 7000500) {
							gameCenterSDK.disableHeartBeatReport(packageName, false);
						}
					} else {
						HeartBeatTimeReporter.reportEnabled = false;
					}
				}
			} catch (RemoteException e) {
				Logger.e(StringDecoder.decode(new byte[]{}, 147));
			}
		}
	}

	public void dismissDialog() {

		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public void showConnectFailedDialog() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 300, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		// This dialog is built fresh on each call and never stored, so dismissDialog cannot close
		// it.
		if (MiAntiSDK.getActivity() == null || MiAntiSDK.getActivity().isFinishing()) {
			return;
		}
		Activity activity = MiAntiSDK.getActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		LayoutInflater factory = LayoutInflater.from(activity);
		View dialog_view = factory.inflate(ResourceUtils.getLayoutId(activity, StringDecoder2.decode(new byte[]{}, 232)),
				null);
		Button okButton = (Button) dialog_view.findViewById(ResourceUtils.getViewId(activity,
				StringDecoder2.decode(new byte[]{}, 201)));
		Button helpButton = (Button) dialog_view.findViewById(ResourceUtils.getViewId(activity,
				StringDecoder2.decode(new byte[]{}, 177)));
		AlertDialog the_dialog = builder.create();
		the_dialog.show();
		the_dialog.getWindow().setContentView(dialog_view);
		the_dialog.getWindow().setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
		the_dialog.setCancelable(false);
		the_dialog.setCanceledOnTouchOutside(false);
		okButton.setOnClickListener(new ConnectFailedOkClickListener(this, activity, the_dialog));
		helpButton.setOnClickListener(new OpenHyHelpClickListener(this, activity));
	}

	@Override
	public void connected(IGameCenterSDK sdk) {

		if (PatchProxy.proxy(new Object[] { sdk }, this, changeQuickRedirect, false, 293, new Class[] { IGameCenterSDK.class }, Void.TYPE).isSupported) {
			return;
		}

		applyAntiSettings(sdk);
	}

	@Override
	public void onTimeout() {

		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 294, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		showTimeoutDialog();
	}

	@Override
	public void onTimeoutCanceled() {

		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 295, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		dismissDialog();
	}

	@Override
	public void onConnectFailed() {

		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], Void.TYPE).isSupported) {
			return;
		}

		showConnectFailedDialog();
	}

}
