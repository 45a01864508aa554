/*
 * Delivers both the previous and the new rectangle on each change.
 */
package ads.impression.rx;

import android.graphics.Rect;

/**
 * Callback interface to listen for rect changed
 */
public interface RectListener {
    void onRectChanged(Rect oldRect, Rect newRect);
}
