/*
 * Something that releases what it holds on destroy: the same contract as app.ads.vast.core.Destroyable.
 */
package io.voodoo.adn.xenoss

typealias Destroyable = app.ads.vast.core.Destroyable
