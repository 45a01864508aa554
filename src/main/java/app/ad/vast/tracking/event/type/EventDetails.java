/*
 * Bundles a MediaType, a long, an AppCore and a double; the primitives start at zero.
 */
package app.ad.vast.tracking.event.type;

public class EventDetails {
    public MediaType pageEntryType;
    public long loaderType;
    public AppCore listener;
    public double stringType;
}
