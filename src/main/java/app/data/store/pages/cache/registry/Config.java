/*
 * Contract for lifecycle calls and for putting, removing and logging Strings, plus applying a
 * BehaviorTracker, which in turn registers ServiceContract clients.
 */
package app.data.store.pages.cache.registry;

public interface Config {
    void reset();

    void pause();

    void begin();

    void log(String text);

    void remove(String text);

    void put(String text);

    void cancel();

    void apply(BehaviorTracker resolverGroup);
}
