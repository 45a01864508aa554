/*
 * Eight constants coded 1 to 8, so each code is its ordinal plus one.
 */
package app.ad.vast.tracking.event.layout;

public enum Alignment {
    TEXT(1),
    IMAGE(2),
    MOVIE(3),
    HTML(4),
    ANIMATED_IMAGE(5),
    PROGRESS_BAR(6),
    COUNT_CIRCLE(7),
    CAROUSEL(8);

    // the value is not kept
    Alignment(int value) {}
}
