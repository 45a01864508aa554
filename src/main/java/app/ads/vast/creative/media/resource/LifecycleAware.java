/*
 * Defines one method that hands an implementer an androidx Lifecycle.
 */
package app.ads.vast.creative.media.resource;

import androidx.lifecycle.Lifecycle;

public interface LifecycleAware {

    public void registerLifeCycle(Lifecycle lifecycle);

}
