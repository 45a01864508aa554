/*
 * Layout kinds an ad unit can be loaded for; AdLoader loads custom layouts.
 */
package app.ui.overlay;

public enum LayoutType {
    CUSTOM_LAYOUT
}
