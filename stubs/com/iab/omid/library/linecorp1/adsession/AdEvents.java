/*
 * Stand-in for the IAB OMID SDK (LINE partner build, not served by Maven Central), reached by
 * app.omid.bridge.OmidBridge through reflection. It only keeps the state the calls set.
 */
package com.iab.omid.library.linecorp1.adsession;

public final class AdEvents {
    public final AdSession session;
    public boolean loaded;

    private AdEvents(AdSession session) {
        this.session = session;
    }

    public static AdEvents createAdEvents(AdSession session) {
        return new AdEvents(session);
    }

    public void loaded() {
        loaded = true;
    }

    public void impressionOccurred() {
        if (!session.started) {
            throw new IllegalStateException("AdSession is not started");
        }
        session.impressions++;
    }
}
