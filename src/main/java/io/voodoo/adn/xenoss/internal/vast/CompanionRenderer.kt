/*
 * Shows one companion creative: init with the button styles and the interactor, prepareResource,
 * then show.
 */
package io.voodoo.adn.xenoss.internal.vast

import io.voodoo.adn.xenoss.LifecycleComponent
import io.voodoo.adn.xenoss.internal.CompanionOptions
import io.voodoo.adn.xenoss.internal.vast.render.companion.CompanionInteractor
import io.voodoo.adn.xenoss.internal.vast.render.companion.resource.CompanionCreative

interface CompanionRenderer : LifecycleComponent {
    fun init(options: CompanionOptions, companionInteractor: CompanionInteractor)

    suspend fun prepareResource(creative: CompanionCreative): Boolean

    fun show()

    fun forceClickSizeRatioAfterClick()
}
