/*
 * Groups an OmidSdk reference and two untyped objects as public, mutable fields.
 */
package app.omid.bridge;

import app.ads.sdk.OmidSdk;

public class OmidObjectHolder {
    public OmidSdk sdk;
    public Object primaryObject;
    public Object secondaryObject;
}
