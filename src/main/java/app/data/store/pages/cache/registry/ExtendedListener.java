/*
 * Empty ServiceContract subtype that adds no methods of its own.
 */
package app.data.store.pages.cache.registry;

public interface ExtendedListener extends ServiceContract {
}
