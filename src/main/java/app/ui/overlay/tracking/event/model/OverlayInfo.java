/*
 * Display data of an overlay: null fadeDelay keeps it shown, otherwise it fades out after that
 * many milliseconds.
 */
package app.ui.overlay.tracking.event.model;

public class OverlayInfo {
    public Integer fadeDelay;
}
