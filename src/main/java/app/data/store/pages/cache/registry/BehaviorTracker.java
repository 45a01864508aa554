/*
 * Contract for registering ServiceContract clients and setting a name, alongside several lifecycle
 * calls.
 */
package app.data.store.pages.cache.registry;

public interface BehaviorTracker {
    void reset();

    void register(ServiceContract client);

    void finish();

    void flush();

    void cancel();

    void setName(String title);

    void close();
}
