/*
 * Lazily creates one named HandlerThread with a Handler on its looper, and queues every posted
 * runnable onto that single thread, so tasks run one at a time in posting order.
 */
package com.xiaomi.onetrack.db.thread;

import android.os.Handler;
import android.os.HandlerThread;

import app.decoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.decoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class BackgroundHandler {
    private static Handler handler = null;
    private static String threadName = StringDecoder.decode(new byte[]{}, 193);
    private static final String tag = StringDecoder2.decode(new byte[]{}, 87);

    private static void ensureHandler() {
        if (handler == null) {
            synchronized (BackgroundHandler.class) {
                // Checked again inside the lock so that two racing first calls start only one
                // thread.
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    // The thread is started first so that getLooper has a looper to return.
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        handler.post(runnable);
    }
}
