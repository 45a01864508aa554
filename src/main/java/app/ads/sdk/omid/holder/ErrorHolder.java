/*
 * Groups an ErrorInfo and a BeaconFactory as two public, mutable fields.
 */
package app.ads.sdk.omid.holder;

import app.ads.sdk.omid.ErrorInfo;
import app.omid.metrics.state.BeaconFactory;

public class ErrorHolder {
    public ErrorInfo errorInfo;
    public BeaconFactory beaconFactory;
}
