/*
 * Extends the AccountApi contract with one method that receives a Config.
 */
package app.data.store.pages.cache.registry;

public interface StartupInitializer extends AccountApi {
    void handleConfig(Config config);
}
