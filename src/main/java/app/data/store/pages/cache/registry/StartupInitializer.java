/*
 * Extends the ServiceContract contract with one method that receives a Config.
 */
package app.data.store.pages.cache.registry;

public interface StartupInitializer extends ServiceContract {
    void handleConfig(Config config);
}
