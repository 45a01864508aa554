/*
 * Kinds of content an overlay shows, as layout.Alignment lists them.
 */
package app.ad.vast.tracking.event;

public enum MediaKind {
    TEXT,
    IMAGE,
    MOVIE,
    HTML,
    ANIMATED_IMAGE,
    PROGRESS_BAR,
    COUNT_CIRCLE,
    CAROUSEL
}
