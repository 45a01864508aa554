/*
 * The BindingTarget service that BindingRegistry holds.
 */
package app.cache.sync;

import app.data.store.pages.cache.registry.BindingTarget;

public class AppLifecycleServiceImpl implements BindingTarget {
}
