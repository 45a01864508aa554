/*
 * Coalesces upload work onto one background handler thread and registers a connectivity-related
 * broadcast receiver for the process. The singleton constructor starts a HandlerThread, binds a
 * SchedulerHandler to its looper and registers the receiver with the application context.
 * requestCheck schedules message 0 after the configured interval, and when any message other than
 * MSG_CHECK is handled, UploadHelper.uploadPending runs on that thread. MSG_CHECK instead probes
 * connectivity and, if connected, pulls message 0 forward to one second. getHandler exposes the
 * handler to code holding a scheduler reference.
 */
package com.xiaomi.onetrack.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;

import obfuscation.support.strings.runtime.decoder.StringDecoder;
import obfuscation.support.strings.runtime.decoder.StringDecoder2;

public class NetworkScheduler {
    private static final String TAG = null;
    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a partly constructed scheduler.
     */
    private static volatile NetworkScheduler instance;
    /**
     * Field initializers run before the constructor body, so the receiver already exists when
     * registerReceiver uses it.
     */
    private BroadcastReceiver receiver = new ConnectivityReceiver(this);
    private SchedulerHandler handler;

    private NetworkScheduler() {
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        HandlerThread handlerThread = new HandlerThread(StringDecoder.decode(new byte[]{}, 20));
        handlerThread.start();
        handler = new SchedulerHandler(handlerThread.getLooper());
        registerReceiver(AppContext.getContext());
    }

    public static final class SchedulerHandler extends Handler {
        public SchedulerHandler(Looper looper) {
            super(looper);
        }

        /**
         * Schedules the message after its interval unless it is already pending.
         */
        public void schedule(int msg) {
            // A pending message keeps its original deadline. For example, with a 60 s interval,
            // calls at t=0 and t=5 s still give one upload at 60 s, not 65 s.
            if (!hasMessages(msg)) {
                long interval = TrackConfig.getUploadInterval(msg);
                Logger2.log(StringDecoder2.decode(new byte[]{}, 97),
                        StringDecoder.decode(new byte[]{}, 137) + msg
                        + StringDecoder.decode(new byte[]{}, 242) + interval);
                sendDelayed(msg, interval);
            } else {
                Logger2.log(StringDecoder2.decode(new byte[]{}, 244),
                        StringDecoder.decode(new byte[]{}, 58) + msg);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.log(StringDecoder2.decode(new byte[]{}, 24),
                    StringDecoder.decode(new byte[]{}, 85) + msg.what);
            // Only MSG_CHECK is special; message 0 and every other code fall through to the
            // upload.
            if (msg.what == MSG_CHECK) {
                boolean isNetworkConnectivity = NetworkUtils.isNetworkConnected();
                Logger2.log(StringDecoder2.decode(new byte[]{}, 66),
                        StringDecoder2.decode(new byte[]{}, 183) + isNetworkConnectivity);
                if (isNetworkConnectivity) {
                    // sendDelayed removes a pending message 0 first, so this can move an upload
                    // earlier. A message due in 60 s becomes due in 1 s.
                    sendDelayed(0, 1000L);
                }
            } else {
                UploadHelper.uploadPending();
            }
        }

        /**
         * cancel all messages.
         */
        public void cancelAll() {
            // A null token matches everything, so all queued messages and posted runnables are
            // dropped.
            removeCallbacksAndMessages(null);
        }

        /**
         * send msg with delay.
         */
        private void sendDelayed(int msg, long delayMs) {
            // Removing before sending keeps at most one pending message per code.
            removeMessages(msg);
            Logger2.log(StringDecoder.decode(new byte[]{}, 184),
                    StringDecoder.decode(new byte[]{}, 108) + msg
                    + StringDecoder2.decode(new byte[]{}, 52) + delayMs);
            sendEmptyMessageDelayed(msg, delayMs);
        }
    }

    private static final int MSG_CHECK = 10;

    public static SchedulerHandler getHandler(NetworkScheduler scheduler) {
        return scheduler.handler;
    }

    public void requestCheck() {
        // The delay therefore always comes from TrackConfig.getUploadInterval(0).
        handler.schedule(0);
    }


    public static NetworkScheduler getInstance() {
        if (instance == null) {
            synchronized (NetworkScheduler.class) {
                if (instance == null) {
                    instance = new NetworkScheduler();
                }
            }
        }
        return instance;
    }

    /**
     * register {@link ConnectivityReceiver}
     */
    private void registerReceiver(Context context) {
        // Without a context, no receiver is registered, but the handler thread still works.
        if (context == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction(StringDecoder2.decode(new byte[]{}, 237));
            // From API 33 the overload with RECEIVER_NOT_EXPORTED is used, so other apps cannot
            // send to this receiver. Older versions lack that flag.
            if (android.os.Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            // Registration failures are logged and swallowed, so the constructor still completes.
            Logger2.log(StringDecoder.decode(new byte[]{}, 97),
                    StringDecoder2.decode(new byte[]{}, 206) + e);
        }

    }
}
