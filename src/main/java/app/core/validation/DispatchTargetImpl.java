/*
 * The DispatchTarget service that DispatchRegistry holds.
 */
package app.core.validation;

import app.data.store.pages.cache.registry.DispatchTarget;

public class DispatchTargetImpl implements DispatchTarget {
}
