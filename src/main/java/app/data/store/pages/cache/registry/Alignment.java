/*
 * Empty interface, so implementing it adds no methods, only the type.
 */
package app.data.store.pages.cache.registry;

public interface Alignment {
}
