/*
 * Exposes a single accessor declared to return a ConnectionType.
 */
package app.ads.vast.creative.media.resource.model;

import app.ads.vast.creative.media.layout.ConnectionType;

public final class BehaviorTracker {
    public final ConnectionType connectionType;

    public BehaviorTracker(ConnectionType connectionType) {
        this.connectionType = connectionType;
    }
    public final ConnectionType getConnectionType() {
        return connectionType;
    }
}
