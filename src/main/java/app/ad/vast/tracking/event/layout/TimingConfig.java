/*
 * Timing holder with nullable boxed duration and delay plus a TimingType mode.
 */
package app.ad.vast.tracking.event.layout;

public class TimingConfig {

    public Integer duration;

    public Integer delay;

    public TimingType timingType;

}
