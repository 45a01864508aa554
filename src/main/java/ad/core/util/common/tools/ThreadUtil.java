package ad.core.util.common.tools;

import android.os.Looper;

import app.config.loader.MainThreadPoster;

public class ThreadUtil {

    // Runs at once on the main thread, else posts there.
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MainThreadPoster.post(runnable);
        }
    }
}
