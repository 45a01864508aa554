/*
 * Groups an ErrorInfo2 and a BeaconFactory as two public, mutable fields.
 */
package app.ads.sdk.omid.holder;

import app.ads.sdk.omid.ErrorInfo2;
import app.omid.metrics.state.BeaconFactory;

public class ErrorHolder {
    public ErrorInfo2 errorInfo;
    public BeaconFactory beaconFactory;
}
