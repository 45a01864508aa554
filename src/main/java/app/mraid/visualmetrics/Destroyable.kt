/*
 * Something that releases what it holds on destroy: the same contract as app.ads.vast.core.Destroyable.
 */
package app.mraid.visualmetrics

typealias Destroyable = app.ads.vast.core.Destroyable
