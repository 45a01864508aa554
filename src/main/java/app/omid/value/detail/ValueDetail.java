/*
 * Details of a metric value held by a BeaconState.
 */
package app.omid.value.detail;

public class ValueDetail {
}
