/*
 * Takes OverlayEvent objects through a single dispatch method and holds no state.
 */
package app.ui.overlay;

public class OverlayEventSink {
    
    public void dispatch(OverlayEvent event) {
        throw null;
    }
}
