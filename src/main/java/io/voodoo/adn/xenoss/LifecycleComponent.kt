/*
 * A view part that follows the host's lifecycle once it is handed over, and releases all on destroy.
 */
package io.voodoo.adn.xenoss

import androidx.lifecycle.Lifecycle

interface LifecycleComponent : Destroyable {
    fun registerLifeCycle(lifecycle: Lifecycle)
}
