/*
 * Holds one Handler bound to the main Looper, made on first use. Code on any thread can queue
 * Runnables through it to run on the UI thread, now or after a delay.
 */
package app.config.loader;

import android.os.Handler;
import android.os.Looper;

// Runs work on the main thread. MainThreadPoster and DelayedExecutor hand their work to it.
public class MainThreadHandler {
    public static MainThreadHandler instance;
    public static Handler handler;

    public static MainThreadHandler getInstance() {
        if (instance == null) {
            instance = new MainThreadHandler();
        }
        return instance;
    }

    public static Handler getHandler() {
        // Looper.getMainLooper() works from any thread, so the first caller may be a background
        // thread.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }
}
