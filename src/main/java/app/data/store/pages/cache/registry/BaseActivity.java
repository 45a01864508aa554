/*
 * Empty AccountApi subtype, usable wherever AccountApi is accepted, such as
 * BehaviorTracker.register.
 */
package app.data.store.pages.cache.registry;

public interface BaseActivity extends AccountApi {
}
