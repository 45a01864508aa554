/*
 * Holds an AppCore reference as an AdEventSink, adding no methods.
 */
package app.ui.overlay;

public final class PassthroughCallback implements AdEventSink {
    public final AppCore core;

    public PassthroughCallback(AppCore core) {
        this.core = core;
    }
}
