/*
 * Marker for callbacks that receive ad events (PassthroughCallback).
 */
package app.ui.overlay;

public interface AdEventSink {
}
