/*
 * Empty interface with no methods, so implementing it only adds the type.
 */
package app.data.store.pages.cache.registry;

public interface ConnectionType {
}
