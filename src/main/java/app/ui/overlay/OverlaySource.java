/*
 * Callback that injects the OMID JS service into a beacon request's page.
 */
package app.ui.overlay;

public interface OverlaySource {
}
