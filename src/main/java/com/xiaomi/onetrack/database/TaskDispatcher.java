/*
 * Posts Runnables to a single background HandlerThread that is created on the first post; tasks
 * run one after another in the order they were posted.
 */
package com.xiaomi.onetrack.database;

import android.os.Handler;
import android.os.HandlerThread;

import obfuscation.runtime.strings.crypto.decoder.StringDecoder;

public class TaskDispatcher {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 88);
    private static String threadName = StringDecoder.decode(new byte[]{}, 223);
    private static Handler handler;

    /**
     * Double-checked locking ensures that only one HandlerThread is started, even when the first
     * posts come from several threads at once.
     */
    private static void ensureHandler() {
        if (handler == null) {
            synchronized (TaskDispatcher.class) {
                if (handler == null) {
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        ensureHandler();
        // Returns at once; the runnable executes later on the background looper.
        handler.post(runnable);
    }
}
