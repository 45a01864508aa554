/*
 * Cache provider used by a BeaconFactory.
 */
package app.media.player.model.cache;

public class Provider {
}
