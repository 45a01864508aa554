package app.cache.ui.message.util;

import app.config.loader.MainThreadHandler;

// Delayed work on the main thread: the same thing as MainThreadHandler.postDelayed.
public class DelayedExecutor extends MainThreadHandler {
}
