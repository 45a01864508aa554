/*
 * Playback contract for an ad resource: loaded state, playing state, report request and token come
 * back wrapped in StateFlow, while mute is read and set directly; implementations
 * must also support destroy.
 */
package app.ads.vast.core.creative.model.media.player;

import app.ads.vast.core.Destroyable;
import app.ads.vast.core.creative.model.CreativeApi;
import app.ads.vast.creative.media.resource.model.ReportRequest;

import kotlinx.coroutines.flow.StateFlow;

// Playback state and controls of an ad resource
public interface ResourcePlayer extends Destroyable, CreativeApi {
    StateFlow<Boolean> isPlaying();

    StateFlow<Boolean> isLoaded();

    boolean isMuted();

    void setMuted(boolean muted);

    StateFlow<ReportRequest> getReportRequest();

    StateFlow<String> getToken();
}
