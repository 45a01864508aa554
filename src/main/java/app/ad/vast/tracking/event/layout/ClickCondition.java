/*
 * Groups a ClickRatioSource, a TimingConfig and an EventMarker into one condition record.
 */
package app.ad.vast.tracking.event.layout;

public class ClickCondition {

    public ClickRatioSource ratioSource;

    public TimingConfig timing;

    public EventMarker eventMarker;
}
