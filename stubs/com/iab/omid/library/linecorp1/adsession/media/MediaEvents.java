/*
 * Stand-in for the IAB OMID SDK (LINE partner build, not served by Maven Central), reached by
 * app.omid.bridge.OmidBridge through reflection. It only keeps the state the calls set.
 */
package com.iab.omid.library.linecorp1.adsession.media;

import com.iab.omid.library.linecorp1.adsession.AdSession;
import java.util.ArrayList;
import java.util.List;

public final class MediaEvents {
    public final List<String> events = new ArrayList<>();

    public static MediaEvents createMediaEvents(AdSession session) {
        return new MediaEvents();
    }

    public void start(float duration, float volume) { events.add("start"); }
    public void firstQuartile() { events.add("firstQuartile"); }
    public void midpoint() { events.add("midpoint"); }
    public void thirdQuartile() { events.add("thirdQuartile"); }
    public void complete() { events.add("complete"); }
    public void pause() { events.add("pause"); }
    public void resume() { events.add("resume"); }
    public void bufferStart() { events.add("bufferStart"); }
    public void bufferFinish() { events.add("bufferFinish"); }
    public void skipped() { events.add("skipped"); }
    public void volumeChange(float volume) { events.add("volumeChange"); }
    public void playerStateChange(PlayerState state) { events.add("playerStateChange"); }
    public void adUserInteraction(InteractionType type) { events.add("adUserInteraction"); }
}
