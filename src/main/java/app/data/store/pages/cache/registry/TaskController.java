/*
 * Contract with the same String and lifecycle calls as Config, but it binds an AdData where Config
 * applies a BehaviorTracker.
 */
package app.data.store.pages.cache.registry;

public interface TaskController {
    void reset();

    void log(String text);

    void remove(String text);

    void put(String text);

    void bind(AdData feature);

    void cancel();

    void pause();

    void begin();
}
