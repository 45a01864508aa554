/*
 * A mutable holder for one Rect, a float scale and a list of Rects. The rect starts null, scale
 * starts at 0, and rects starts as an empty list rather than null.
 */
package ads.impression.rx;

import android.graphics.Rect;

import java.util.Collections;
import java.util.List;

public final class RectInfo {
    public Rect rect;
    public float scale;
    public List<Rect> rects;

    public RectInfo() {
        // Collections.emptyList() is immutable, so callers replace rects through setRects instead
        // of adding to the initial list.
        List<Rect> list = Collections.emptyList();
        Preconditions.checkNotNullExpressionValue(list, "emptyList()");
        this.rects = list;
    }

    public final void setRect(Rect rect) { this.rect = rect; }
    public final Rect getRect() { return this.rect; }
    public final float getScale() { return this.scale; }
    public final void setRects(List<Rect> list) { Preconditions.checkNotNullParameter(list, "<set-?>"); this.rects = list; }
    public final List<Rect> getRects() { return this.rects; }
    public final void setScale(float scale) { this.scale = scale; }
}
