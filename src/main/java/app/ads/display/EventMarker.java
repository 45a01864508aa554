/*
 * Marker of the objects that report ad events (the ad controller).
 */
package app.ads.display;

public interface EventMarker {
}
