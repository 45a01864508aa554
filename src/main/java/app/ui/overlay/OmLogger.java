/*
 * OMID logger handed to error beacon requests.
 */
package app.ui.overlay;

public interface OmLogger {
}
