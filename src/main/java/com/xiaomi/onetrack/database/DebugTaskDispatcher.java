/*
 * Runs posted Runnables one at a time, in posting order, on a single background HandlerThread that
 * is created on first use and shared by every caller, logging the calling thread's id on each post
 * and when the thread is created.
 */
package com.xiaomi.onetrack.database;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import obfuscation.runtime.strings.crypto.decoder.StringDecoder;
import obfuscation.runtime.strings.crypto.decoder.StringDecoder2;

public class DebugTaskDispatcher {
    private static final String TAG = StringDecoder.decode(new byte[]{}, 136);
    private static String threadName = StringDecoder2.decode(new byte[]{}, 159);
    private static Handler handler;

    /**
     * Double-checked locking: the outer null test skips the lock once the handler exists, and the
     * inner test stops two racing callers from each starting a thread.
     */
    public static void ensureHandler() {
        if (handler == null) {
            synchronized (DebugTaskDispatcher.class) {
                if (handler == null) {
                    Log.d(StringDecoder2.decode(new byte[]{}, 83), StringDecoder.decode(new byte[]{}, 89) + Thread.currentThread().getId());
                    HandlerThread handlerThread = new HandlerThread(threadName);
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public static void post(Runnable runnable) {
        Log.d(StringDecoder.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 135) + Thread.currentThread().getId());
        ensureHandler();
        // ensureHandler has just run, so handler is set here; the task runs later on the
        // background thread, not on the caller's.
        handler.post(runnable);
    }
}
