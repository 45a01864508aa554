package app.config.data.store.cache.registry;

/** A shown view whose layout follows the configuration: reload() lays it out again. */
public interface AppConfig {
    void reload();
}
