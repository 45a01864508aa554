/*
 * A companion creative to render: its resource and its size in pixels.
 */
package io.voodoo.adn.xenoss.internal.vast.render.companion.resource

import io.voodoo.adn.xenoss.internal.vast.model.VastResource

class CompanionCreative(val data: VastResource, val width: Int, val height: Int)
