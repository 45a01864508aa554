/*
 * Four margins stored as boxed Double values, so an unset side is null rather than zero.
 */
package app.ad.vast.tracking.event.model;

public class Margins {
    public Double top;
    public Double right;
    public Double bottom;
    public Double left;
}
