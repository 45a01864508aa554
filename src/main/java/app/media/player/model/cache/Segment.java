/*
 * Cached media segment held by a BeaconState.
 */
package app.media.player.model.cache;

public class Segment {
}
