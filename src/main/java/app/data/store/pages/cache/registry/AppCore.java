/*
 * Contract that combines lifecycle calls with logging text, recording a String under an int key,
 * and selecting by int.
 */
package app.data.store.pages.cache.registry;

public interface AppCore {
    void begin();

    void record(int requestKey, String result);

    void reset();

    void log(String text);

    void select(int mediaRouteProviderDescriptor);
}
