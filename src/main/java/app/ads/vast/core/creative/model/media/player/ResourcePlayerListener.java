/*
 * Receives load, error, start, done, stop, mute, report and playing-state changes from an ad
 * resource; only the error callback carries a message.
 */
package app.ads.vast.core.creative.model.media.player;

import app.ads.vast.creative.media.resource.model.ReportRequest;

/**
 * Callbacks about the state of an ad resource.
 */
public interface ResourcePlayerListener {
    void onLoad();

    void onError(String message);

    void onStart();

    void onDone();

    void onStop();

    void onMuteChanged(boolean mute);

    void onReport(ReportRequest report);

    void onPlayingChanged(boolean isPlaying);
}
