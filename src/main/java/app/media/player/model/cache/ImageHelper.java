/*
 * Cached image helper held by a BeaconState.
 */
package app.media.player.model.cache;

public class ImageHelper {
}
