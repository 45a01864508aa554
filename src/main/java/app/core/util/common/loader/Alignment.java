package app.core.util.common.loader;

import app.config.loader.MainThreadHandler;

// Runs work on the main thread, through MainThreadHandler.
public class Alignment {

    public static void post(Runnable runnable) {
        MainThreadHandler.getInstance().post(runnable);
    }
}
