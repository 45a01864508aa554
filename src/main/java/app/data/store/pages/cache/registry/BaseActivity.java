/*
 * Empty ServiceContract subtype, usable wherever ServiceContract is accepted, such as
 * BehaviorTracker.register.
 */
package app.data.store.pages.cache.registry;

public interface BaseActivity extends ServiceContract {
}
