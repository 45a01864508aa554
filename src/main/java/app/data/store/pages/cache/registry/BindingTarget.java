/*
 * Registry key under which BindingRegistry keeps its lifecycle service.
 */
package app.data.store.pages.cache.registry;

public interface BindingTarget extends ServiceContract {
}
