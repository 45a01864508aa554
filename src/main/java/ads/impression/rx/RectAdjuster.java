/*
 * Shifts an ad rectangle opposite to each change in its container's top edge. The last top seen is
 * remembered, so each call applies only the change since the previous call.
 */
package ads.impression.rx;

import android.graphics.Rect;

/**
 * Implementation of RectListener that moves the ad layout rect depending on the
 * scrollable container scroll position to ensure that the visible rectangle of the
 * ad layout is clipped on the correct position.
 */
public final class RectAdjuster implements RectListener {
    /**
     * The top position of the container that was reported in the last call to adjust.
     */
    public int lastTop;

    /**
     * If the current scroll top position of the container rect is different from the
     * {@link #lastTop} top position, will set the ad layout rect top and bottom
     * positions to be "moved" (logically) to counter act the change in scrolling.
     *
     * @param adLayoutRect
     *         the rectangle with the ad layout position.
     * @param containerRect
     *         the rectangle of the containing layout.
     */
    @Override
    public final void onRectChanged(
        final Rect adLayoutRect,
        final Rect containerRect) {
        int currentTop = containerRect.top;

        // Example: lastTop starts at 0, so a first call with container top -30 gives diff -30.
        // That moves the ad rect down by 30 and stores -30, and a repeat call with -30 then
        // changes nothing.
        final int diff = currentTop - lastTop;
        if (diff != 0) {
            lastTop = currentTop;
            // Top and bottom both shift by diff, so the rect's height is kept.
            adLayoutRect.top -= diff;
            adLayoutRect.bottom -= diff;
        }
    }
}
