/*
 * Playback contract for an ad resource: loaded state, playing state, report request and token come
 * back wrapped in u6b1au7e92u7e92u77d8u77d8, while mute is read and set directly; implementations
 * must also support destroy.
 */
package app.ads.vast.core.creative.model.media.player;

import app.ads.vast.core.Destroyable;
import app.ads.vast.core.creative.model.CreativeApi;
import app.ads.vast.creative.media.resource.model.ReportRequest;

import u8975u8070u7e92u7e92.u8975u77d8u77d8u7e92u8975.u8975u77d8u77d8u7e92u77d8.u6b1au7e92u7e92u77d8u77d8;

// Playback state and controls of an ad resource
public interface ResourcePlayer extends Destroyable, CreativeApi {
    u6b1au7e92u7e92u77d8u77d8<Boolean> isPlaying();

    u6b1au7e92u7e92u77d8u77d8<Boolean> isLoaded();

    boolean isMuted();

    void setMuted(boolean muted);

    u6b1au7e92u7e92u77d8u77d8<ReportRequest> getReportRequest();

    u6b1au7e92u7e92u77d8u77d8<String> getToken();
}
