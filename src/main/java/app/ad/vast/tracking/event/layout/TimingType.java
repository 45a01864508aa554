/*
 * Five constants coded 1 to 5, so numbering starts at one and each code is its ordinal plus one.
 */
package app.ad.vast.tracking.event.layout;

public enum TimingType {
    ALL_TIME(1),

    AFTER_VIEW_THROUGH(2),

    BEFORE_VIEW_THROUGH(3),

    START_END(4),

    START_MS_TO_BEFORE_VIEW_THROUGH(5);

    // the value is not kept
    TimingType(int value) {}
}
