/*
 * Empty ServiceContract subtype, which AdData.attach accepts together with an int.
 */
package app.data.store.pages.cache.registry;

public interface DispatchTarget extends ServiceContract {
}
