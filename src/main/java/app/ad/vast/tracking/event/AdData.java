/*
 * Plain holder for two mutable int fields, with no behavior of its own.
 */
package app.ad.vast.tracking.event;

public class AdData {
    public int creativePlayHeadHolder;
    public int creativePlayHeadTimer1;
}
