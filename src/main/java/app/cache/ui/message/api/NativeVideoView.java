package app.cache.ui.message.api;

// A view that waits for the real-name check: told once the device is known to be an adult's.
public interface NativeVideoView {
    void onResult();
}
