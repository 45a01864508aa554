/*
 * Four constants whose codes 0 to 3 equal their ordinals in declaration order.
 */
package app.ad.vast.tracking.event.layout;

public enum ObstructionPurpose {
    MEDIA_CONTROLS(0),

    CLOSE_AD(1),

    NOT_VISIBLE(2),

    OTHER(3);

    // the value is not kept
    ObstructionPurpose(int value) {}
}
