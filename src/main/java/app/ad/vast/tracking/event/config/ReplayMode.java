/*
 * Three constants; only their ordinal, 0 to 2, reflects the listed codes.
 */
package app.ad.vast.tracking.event.config;

public enum ReplayMode {

    NONE(0),

    REPLAY_WITH_BEACON(1),

    REPLAY_WITHOUT_BEACON(2);

    // The numeric code is accepted but not stored.
    private ReplayMode(int value) {
    }

}
