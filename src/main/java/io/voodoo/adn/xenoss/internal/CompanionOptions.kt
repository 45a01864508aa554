/*
 * How the companion renderer draws its dismiss (countdown) button and its info button.
 */
package io.voodoo.adn.xenoss.internal

import app.layout.IconConfig

class CompanionOptions(val dismissButton: IconConfig, val infoButton: IconConfig)
