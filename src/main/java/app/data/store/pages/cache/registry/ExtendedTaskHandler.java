/*
 * Empty ServiceContract subtype, so implementations can be passed to BehaviorTracker.register.
 */
package app.data.store.pages.cache.registry;

public interface ExtendedTaskHandler extends ServiceContract {
}
