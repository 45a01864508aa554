/*
 * Click settings of a custom layout, tied to an AssetClick id through assetId.
 */
package app.ad.vast.tracking.event.config;

public class ClickConfig {
    public Integer assetId;
}
