/*
 * Handler held by an AdControllerError.
 */
package app.ad.vast.tracking.event.layout;

public interface ActivityResultHandler {
}
