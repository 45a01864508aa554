/*
 * The renderers' button contracts under their own names: a countdown or skip button is an
 * app.layout.CountdownControl, an info, mute or CTA button an icon button (AppConfig).
 */
package io.voodoo.adn.xenoss.internal.ui

import app.layout.CountdownControl
import app.sdk.core.ui.ads.layout.AppConfig

typealias CountdownButton = CountdownControl
typealias SkipButton = CountdownControl
typealias IconButton = AppConfig
typealias InfoButton = AppConfig
typealias CTAButton = AppConfig
