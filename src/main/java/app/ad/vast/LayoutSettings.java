/*
 * Display settings of a custom layout (CustomLayout.settings).
 */
package app.ad.vast;

public class LayoutSettings {
}
