package app.cache.ui.message.api;

// The view now waiting for the real-name result (RealNameAuthManager tells it); set by that view.
public class VideoViewRegistry {
    public static NativeVideoView current;
}
