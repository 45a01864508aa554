/*
 * Bundles a MediaType, a long, a DurationType and a double; the primitives start at zero.
 */
package app.ad.vast.tracking.event.type;

public class EventDetails {
    public MediaType mediaType;
    public long durationMillis;
    public DurationType durationType;
    public double visibleThreshold;
}
