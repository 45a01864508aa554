/*
 * Stand-in for the IAB OMID SDK (LINE partner build, not served by Maven Central), reached by
 * app.omid.bridge.OmidBridge through reflection. It only keeps the state the calls set.
 */
package com.iab.omid.library.linecorp1.adsession;

import java.net.URL;

public final class VerificationScriptResource {
    public final String vendorKey;
    public final URL resourceUrl;
    public final String parameters;

    private VerificationScriptResource(String vendorKey, URL resourceUrl, String parameters) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.parameters = parameters;
    }

    public static VerificationScriptResource createVerificationScriptResourceWithParameters(String vendorKey, URL resourceUrl, String parameters) {
        return new VerificationScriptResource(vendorKey, resourceUrl, parameters);
    }

    public static VerificationScriptResource createVerificationScriptResourceWithoutParameters(URL resourceUrl) {
        return new VerificationScriptResource(null, resourceUrl, null);
    }
}
