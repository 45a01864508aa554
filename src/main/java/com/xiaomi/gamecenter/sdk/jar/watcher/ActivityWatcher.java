/*
 * Static hub fed by lifecycle calls. Creation and destruction adjust a counter of live screens
 * under the class lock. Resume and pause fan out to each listener twice, once with the activity
 * and once with its class name. A destruction that leaves the counter at zero or below sends
 * onAppExit to every listener.
 */
package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The SDK's activity watcher: the game's screens report their lifecycle here, and the registered
 * listeners hear of each resume and pause, and of the app's exit when its last screen is gone.
 */
public class ActivityWatcher {

    /**
     * Copy-on-write, so listeners may register or unregister during a fan-out without disturbing
     * the loop in progress.
     */
    private static final List<ActivityStateListener> listeners = new CopyOnWriteArrayList<>();
    private static int aliveCount;

    public static void register(ActivityStateListener listener) {
        // The contains check keeps a listener from being added twice and so from hearing each
        // event twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(ActivityStateListener listener) {
        listeners.remove(listener);
    }

    public static synchronized void onActivityCreated(Activity activity) {
        aliveCount++;
    }

    public static void onActivityResumed(Activity activity) {
        for (ActivityStateListener listener : listeners) {
            listener.onActivityResumed(activity);
            listener.onActivityNameResumed(activity.getClass().getName());
        }
    }

    public static void onActivityPaused(Activity activity) {
        for (ActivityStateListener listener : listeners) {
            listener.onActivityPaused(activity);
            listener.onActivityNamePaused(activity.getClass().getName());
        }
    }

    public static void onActivityDestroyed(Activity activity) {
        synchronized (ActivityWatcher.class) {
            aliveCount--;
            if (aliveCount > 0) {
                return;
            }
            // Clamps to zero so that an extra destroy does not leave a negative count: with the
            // counter at 1, two destroys leave 0 rather than -1, and each of them sends the exit
            // notice.
            aliveCount = 0;
        }
        // The exit notices run outside the lock, so listener code never holds the class monitor.
        for (ActivityStateListener listener : listeners) {
            listener.onAppExit();
        }
    }
}
