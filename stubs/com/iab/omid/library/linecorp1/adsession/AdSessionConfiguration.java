/*
 * Stand-in for the IAB OMID SDK (LINE partner build, not served by Maven Central), reached by
 * app.omid.bridge.OmidBridge through reflection. It only keeps the state the calls set.
 */
package com.iab.omid.library.linecorp1.adsession;

public final class AdSessionConfiguration {
    public final CreativeType creativeType;
    public final ImpressionType impressionType;

    private AdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType) {
        this.creativeType = creativeType;
        this.impressionType = impressionType;
    }

    public static AdSessionConfiguration createAdSessionConfiguration(CreativeType creativeType, ImpressionType impressionType,
            Owner impressionOwner, Owner mediaEventsOwner, boolean isolateVerificationScripts) {
        return new AdSessionConfiguration(creativeType, impressionType);
    }
}
