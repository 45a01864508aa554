/*
 * How an ad is on screen when an event is reported.
 */
package app.media.player.model.download;

public enum DisplayMode {
    NORMAL,
    FULL_SCREEN
}
