/*
 * What an ad request is for: the ad unit.
 */
package adconfig.data.model;

public final class AdConfig {
    public final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
