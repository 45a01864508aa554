/*
 * Settings of one dismissable overlay (DismissTask).
 */
package app.ui.overlay.core.ad;

public class Config {
}
