package app.config.data.store.cache.registry;

/** A shown video view told of a configuration change. */
public interface NativeVideoView {
    void onConfigChanged();
}
