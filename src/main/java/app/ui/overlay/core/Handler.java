/*
 * Receiver of an ad unit's events, handed to AdLoader.
 */
package app.ui.overlay.core;

public interface Handler {
}
