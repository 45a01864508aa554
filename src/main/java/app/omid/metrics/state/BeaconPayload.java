/*
 * Payload returned by BeaconFactory and held in BeaconState.cacheKeyType.
 */
package app.omid.metrics.state;

public class BeaconPayload {

    public String pageEntryType;
}
