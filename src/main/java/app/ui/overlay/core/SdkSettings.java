/*
 * SDK-wide settings (AdSlot.settings).
 */
package app.ui.overlay.core;

public interface SdkSettings {
}
