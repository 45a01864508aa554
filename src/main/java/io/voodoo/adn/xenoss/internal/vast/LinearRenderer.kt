/*
 * Plays a linear video creative with its overlay buttons.
 */
package io.voodoo.adn.xenoss.internal.vast

import io.voodoo.adn.xenoss.LifecycleComponent

interface LinearRenderer : LifecycleComponent
