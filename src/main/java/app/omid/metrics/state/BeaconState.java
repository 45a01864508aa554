/*
 * Mutable holder that groups one beacon's metric, OMID data, bridge, request, payload and helpers
 * in public fields, which callers read and write directly.
 */
package app.omid.metrics.state;

import app.media.player.model.cache.ImageHelper;
import app.media.player.model.cache.Segment;
import app.omid.bridge.OmidBridge;
import app.omid.bridge.OmidData;
import app.omid.metrics.Metric;
import app.omid.metrics.beacon.BeaconRequest;
import app.omid.value.MetricValue;
import app.omid.value.detail.ValueDetail;

public final class BeaconState {
    public long pageEntryType;

    public Metric loaderType;

    public boolean cursorType;

    public OmidData adConfig;

    public MetricValue listenerType;
    public Segment listener;
    public ValueDetail stringType;
    public BeaconRequest adHolder;
    public ImageHelper imageHelper;
    public BeaconPayload cacheKeyType;
    public OmidBridge bridge;

    /**
     * Reads under this instance's monitor; direct access to the public field takes no lock.
     */
    public synchronized long pageEntryType() {
        return this.pageEntryType;
    }

}
