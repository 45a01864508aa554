/*
 * Holds one public, mutable double value, which is zero until set, and has no behavior.
 */
package app.omid.metrics;

public class Metric {
    public double value;
}
