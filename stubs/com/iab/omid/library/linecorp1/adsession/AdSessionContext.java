/*
 * Stand-in for the IAB OMID SDK (LINE partner build, not served by Maven Central), reached by
 * app.omid.bridge.OmidBridge through reflection. It only keeps the state the calls set.
 */
package com.iab.omid.library.linecorp1.adsession;

import java.util.List;

public final class AdSessionContext {
    public final Partner partner;
    public final String omidJs;
    public final List<VerificationScriptResource> resources;

    private AdSessionContext(Partner partner, String omidJs, List<VerificationScriptResource> resources) {
        this.partner = partner;
        this.omidJs = omidJs;
        this.resources = resources;
    }

    public static AdSessionContext createNativeAdSessionContext(Partner partner, String omidJs,
            List<VerificationScriptResource> resources, String contentUrl, String customReferenceData) {
        return new AdSessionContext(partner, omidJs, resources);
    }
}
