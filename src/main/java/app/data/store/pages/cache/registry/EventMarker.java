/*
 * Empty interface that declares no methods for implementers to supply.
 */
package app.data.store.pages.cache.registry;

public interface EventMarker {
}
