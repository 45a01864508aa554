/*
 * Per-object flags: a trigger mode plus enabled and visible as Boolean values that may be null.
 */
package app.ad.vast.tracking.event.model;

public class ObjectFlags {
    public TriggerMode trigger;
    public Boolean enabled;
    public Boolean visible;
}
