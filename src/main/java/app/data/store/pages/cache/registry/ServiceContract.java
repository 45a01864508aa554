/*
 * Base type of the registry's service contracts (DispatchTarget, BindingTarget, ModuleHook, ...);
 * registries key their providers on the sub-interfaces.
 */
package app.data.store.pages.cache.registry;

public interface ServiceContract {
}
