/*
 * The event an extra tracking beacon is sent on.
 */
package app.ad.vast.tracking.event.type;

public class ExtraTrackingEventType {
}
