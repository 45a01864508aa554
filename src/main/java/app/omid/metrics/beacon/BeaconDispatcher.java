/*
 * Single entry point that takes any BeaconRequest subclass for dispatch.
 */
package app.omid.metrics.beacon;

public class BeaconDispatcher {

    public void dispatch(BeaconRequest request) {
        throw null;
    }
}
