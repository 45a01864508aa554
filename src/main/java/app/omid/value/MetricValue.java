/*
 * A metric value held by a BeaconState.
 */
package app.omid.value;

public class MetricValue {
}
