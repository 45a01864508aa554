/*
 * Contract for lifecycle calls, a name setter, an int state query and attaching an AppCore.
 */
package app.data.store.pages.cache.registry;

public interface AdSession {
    void start();

    void reset();

    void setName(String newName);

    int getState();

    void attach(AppCore impl);

    void stop();
}
