/*
 * Pairs an extra event type and an EventDetails condition with a URL, and prints all three for
 * debugging.
 */
package app.ad.vast.tracking.event.type;

public class ExtraTrackingBeacon {

    public ExtraTrackingEventType extraTrackingEventType;

    public EventDetails beaconCondition;

    public String url;

    @Override
    public String toString() {
        // Only url is wrapped in quotes; null fields print as null.
        return "ExtraTrackingBeacon{" +
                "extraTrackingEventType=" + extraTrackingEventType +
                ", beaconCondition=" + beaconCondition +
                ", url='" + url + '\'' +
                '}';
    }
}
