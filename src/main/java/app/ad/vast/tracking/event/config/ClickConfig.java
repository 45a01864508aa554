/*
 * Click settings of a custom layout, tied to an AssetClick id through cursorType.
 */
package app.ad.vast.tracking.event.config;

public class ClickConfig {
    public Integer cursorType;
}
