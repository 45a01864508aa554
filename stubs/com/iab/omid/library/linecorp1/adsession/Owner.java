/*
 * Stand-in for the IAB OMID SDK (LINE partner build, not served by Maven Central), reached by
 * app.omid.bridge.OmidBridge through reflection. It only keeps the state the calls set.
 */
package com.iab.omid.library.linecorp1.adsession;

public enum Owner {
    NONE("none"), NATIVE("native"), JAVASCRIPT("javascript");

    private final String owner;

    Owner(String owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        return owner;
    }
}
