/*
 * A Handler that turns message codes into upload batches on its looper, with one retry message
 * (code 1000) whose delay doubles on each failure. Callers queue codes through scheduleMessage,
 * which drops requests while a retry is pending. handleMessage checks TrackConfig first, then
 * either runs the retry path or uploads the batch for the message code. Any failed upload arms the
 * retry. currentDelay is shared by both paths and is reset only by a successful retry. Example:
 * 10000, 20000, 40000 and so on up to 640000, then 1280000 is capped to 1200000 ms.
 */
package com.xiaomi.onetrack.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xiaomi.onetrack.config.TrackConfig;
import com.xiaomi.onetrack.f.AppContext;

import java.util.concurrent.atomic.AtomicBoolean;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class RetryScheduler extends Handler {
    private static final int SHORT_DELAY = 5000;
    private static final int MEDIUM_DELAY = 15000;
    private static final int LONG_DELAY = 1200000;
    private final int minDelay = 1*1000;
    private final int defaultDelay = 10*1000;
    private final int maxDelay = 20*60*1000;
    /**
     * Starts at the default of 10000 ms and stays between that value and maxDelay while failures
     * double it.
     */
    private int currentDelay = this.defaultDelay;
    private static final String TAG = null;
    private AtomicBoolean running = new AtomicBoolean(false);

    private BroadcastReceiver receiver = new SchedulerReceiver(this);

    /**
     * Static accessor that hands the instance's running flag to code holding a scheduler
     * reference.
     */
    public static AtomicBoolean isRunning(RetryScheduler scheduler) {
        return scheduler.running;
    }

    // Retries the upload, doubling the delay up to the maximum while it keeps failing
    private void scheduleRetry() {
        // A retry always uploads batch code 2, whatever code first failed.
        boolean flag = ReportUploader.getInstance().uploadBatch(2);
        if (!flag) {
            removeMessages(1000);
            // Doubling happens before the cap check, so the int never exceeds 1200000 here and
            // cannot overflow.
            currentDelay *= 2;
            if (currentDelay > maxDelay) {
                currentDelay = maxDelay;
            }
            com.xiaomi.onetrack.util.Logger2.log(StringDecoder2.decode(new byte[]{}, 23), StringDecoder2.decode(new byte[]{}, 190) + currentDelay);
            sendEmptyMessageDelayed(1000, currentDelay);
        } else {
            // After success the delay goes back to the default without queuing anything, so the
            // next failure starts the backoff again at 10000 ms.
            currentDelay = defaultDelay;
            com.xiaomi.onetrack.util.Logger2.log(StringDecoder2.decode(new byte[]{}, 172), StringDecoder.decode(new byte[]{}, 179));
        }
    }

    
private void sendDelayed(int what, long delayMillis) {
    // Removing first keeps at most one pending message per code, so the new delay replaces any
    // older one.
    removeMessages(what);
    com.xiaomi.onetrack.util.Logger2.log(StringDecoder2.decode(new byte[]{}, 112), StringDecoder.decode(new byte[]{}, 124) + what + StringDecoder2.decode(new byte[]{}, 42) + delayMillis);
    sendEmptyMessageDelayed(what, delayMillis);
}

/**
 * Startup work runs on the shared executor, not on this handler's looper.
 */
public void start() {
    com.xiaomi.onetrack.util.TaskExecutor.execute(new BackgroundStartTask(this));
}


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // When upload is not allowed, the network is not ready or tracking is paused, the message
        // is dropped and nothing is requeued.
        if (!TrackConfig.canUpload() || !TrackConfig.isNetworkReady() || TrackConfig.isPaused()){
            com.xiaomi.onetrack.util.Logger2.log(StringDecoder.decode(new byte[]{}, 97), StringDecoder2.decode(new byte[]{}, 252) + TrackConfig.canUpload() + StringDecoder2.decode(new byte[]{}, 96) + TrackConfig.isNetworkReady() + StringDecoder2.decode(new byte[]{}, 241) + TrackConfig.isPaused());
            return;
        }
        int what = msg.what;
        if (what == 1000) {
            scheduleRetry();
            return;
        }
        boolean flag = ReportUploader.getInstance().uploadBatch(what);
        com.xiaomi.onetrack.util.Logger2.log(StringDecoder.decode(new byte[]{}, 250), StringDecoder2.decode(new byte[]{}, 187) + flag + StringDecoder.decode(new byte[]{}, 241) + what);
        if (!flag) {
            com.xiaomi.onetrack.util.Logger2.log(StringDecoder.decode(new byte[]{}, 158), StringDecoder.decode(new byte[]{}, 96));
            // The check avoids stacking retries when several batches fail before the retry fires.
            if (!hasMessages(1000)) {
                sendEmptyMessageDelayed(1000, currentDelay);
                com.xiaomi.onetrack.util.Logger2.log(StringDecoder.decode(new byte[]{}, 137), StringDecoder2.decode(new byte[]{}, 245) + currentDelay);
            }
        }
    }

    public void scheduleMessage(int what, boolean isCommon) {
        // While a retry is pending, new requests are discarded; the retry uploads on their behalf.
        if (hasMessages(1000)) {
            com.xiaomi.onetrack.util.Logger2.log(StringDecoder2.decode(new byte[]{}, 35), StringDecoder.decode(new byte[]{}, 51) + what);
            return;
        }
        // Common requests cancel any pending message of the same code and run with zero delay.
        // Other requests keep a message that is already queued.
        if (isCommon) {
            removeMessages(what);
        }
        if (!hasMessages(what)) {
            long uploadInterval = isCommon ? 0L : TrackConfig.getUploadInterval(what);
            com.xiaomi.onetrack.util.Logger2.log(StringDecoder.decode(new byte[]{}, 151), StringDecoder2.decode(new byte[]{}, 10) + what + StringDecoder2.decode(new byte[]{}, 208) + uploadInterval);
            sendDelayed(what, uploadInterval);
        }
    }
    private void registerReceiver(Context context) {
           if (context == null) {
               return;
           }
           try {
               IntentFilter intentFilter = new IntentFilter();
               String action = StringDecoder2.decode(new byte[]{}, 22);
               intentFilter.addAction(action);
               // Passing this handler as the scheduler makes the receiver run on the same looper
               // as the uploads. From API 33 the receiver must also be marked not exported.
               if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, intentFilter, null, this, Context.RECEIVER_NOT_EXPORTED);
               else context.registerReceiver(receiver, intentFilter, null, this);
           } catch (Exception e) {
               com.xiaomi.onetrack.util.Logger2.log(StringDecoder.decode(new byte[]{}, 185), StringDecoder.decode(new byte[]{}, 108) + e);
           }
       }
    public RetryScheduler(Looper looper) {
        super(looper);
        // Registration happens in the constructor, so the receiver is active as soon as the
        // scheduler exists.
        registerReceiver(AppContext.getContext());
    }
}
