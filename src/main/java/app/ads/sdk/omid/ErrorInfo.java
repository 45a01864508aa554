/*
 * Error details held next to a BeaconFactory (ErrorHolder).
 */
package app.ads.sdk.omid;

public class ErrorInfo {
    public OmidError error;
}
