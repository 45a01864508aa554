/*
 * Registers one shared StateReceiver for two broadcast actions and starts a one-time setup task.
 * init creates the singleton at most once per non-null check, and its constructor hands the
 * application context to InitTask on TaskExecutor, so setup runs off the caller's thread. register
 * works on its own and does not need init first.
 */
package com.xiaomi.onetrack.f;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.xiaomi.onetrack.util.TaskExecutor;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class ReceiverManager {
	private static final String TAG = StringDecoder2.decode(new byte[]{}, 81);
	private static ReceiverManager instance;
	/**
	 * Created once in the static initializer, so every register call passes this same receiver
	 * object.
	 */
	private static BroadcastReceiver receiver;

	static {
		receiver = new StateReceiver();
	}

	private ReceiverManager(Context context) {
		// Passing the application context keeps the queued task from holding on to the caller's
		// context.
		Context appContext = context.getApplicationContext();
		TaskExecutor.execute(new InitTask(this, appContext));
	}

	public static void init(Context context) {
		// Once instance is set, later calls do nothing, so only the first caller's context reaches
		// InitTask.
		if (instance == null) {
			instance = new ReceiverManager(context);
		}
	}

	public static void register(Context context) {
		registerActions(context);
	}

	private static void registerActions(Context context) {
		IntentFilter filter = new IntentFilter();
		filter.addAction(StringDecoder.decode(new byte[]{}, 192));
		filter.addAction(StringDecoder.decode(new byte[]{}, 153));
		// From Android 13 (TIRAMISU) the receiver is registered as not exported, so other apps
		// cannot send it these actions; older versions use the two-argument overload.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		else context.registerReceiver(receiver, filter);
	}
}
