/*
 * The ExtendedTaskHandler service that ServiceRegistry holds.
 */
package app.usage.tracker;

import app.data.store.pages.cache.registry.ExtendedTaskHandler;

public class AppCore implements ExtendedTaskHandler {
}
