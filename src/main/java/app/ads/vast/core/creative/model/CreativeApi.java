/*
 * Marker of a creative's player or view API.
 */
package app.ads.vast.core.creative.model;

public interface CreativeApi {
}
