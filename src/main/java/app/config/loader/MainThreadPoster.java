/*
 * Static shortcut that queues a Runnable on the main thread through MainThreadHandler.
 */
package app.config.loader;

public class MainThreadPoster {

    public static void post(Runnable runnable) {
        MainThreadHandler.getInstance().post(runnable);
    }
}
