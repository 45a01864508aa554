/*
 * Positions views inside a ConstraintLayout by cloning its current constraints into a
 * ConstraintSet, editing them and applying the set back. constrainIcon and applyConfig only gather
 * a view id, an alignment and margins from their inputs and delegate to applyAlignment, which pins
 * the view to one corner of the parent. The other helpers size a child by percentage, detach a
 * view while reporting the outcome, and convert dp to pixels.
 */
package app.layout;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.sdk.core.ui.ads.layout.AppConfig;
import app.sdk.core.ui.ads.layout.NativeVideoView;

import kotlin.ResultKt;
import kotlin.Unit;

public final class ConstraintAlignmentKt {
    public static final void constrainIcon(ConstraintLayout constraintLayout, AppConfig appConfig, NativeVideoView nativeVideoView) {
        applyAlignment(constraintLayout, appConfig.getViewId(), nativeVideoView.getAlignment(), nativeVideoView.getMargins());
    }

    public static final void applyAlignment(ConstraintLayout constraintLayout, int viewId, IconAlignment alignment, ViewMargins margins) {
        // Cloning first keeps every other constraint of the layout's children, so applyTo changes
        // only the anchors touched below.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        // Each corner clears the two opposite anchors before connecting the chosen ones, so a view
        // moved from, say, BOTTOM_START to TOP_END is not left pulled between both edges; a null
        // alignment throws NullPointerException here.
        switch (alignment) {
            case TOP_END:
                constraintSet.clear(viewId, ConstraintSet.BOTTOM);
                constraintSet.clear(viewId, ConstraintSet.START);
                constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                break;
            case TOP_START:
                constraintSet.clear(viewId, ConstraintSet.BOTTOM);
                constraintSet.clear(viewId, ConstraintSet.END);
                constraintSet.connect(viewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                break;
            case BOTTOM_END:
                constraintSet.clear(viewId, ConstraintSet.TOP);
                constraintSet.clear(viewId, ConstraintSet.START);
                constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.connect(viewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                break;
            case BOTTOM_START:
                constraintSet.clear(viewId, ConstraintSet.TOP);
                constraintSet.clear(viewId, ConstraintSet.END);
                constraintSet.connect(viewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                constraintSet.connect(viewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                break;
        }
        // With null margins the cloned margins stay unchanged; otherwise all four sides are set,
        // including the two just cleared.
        if (margins != null) {
            constraintSet.setMargin(viewId, ConstraintSet.TOP, margins.getTop());
            constraintSet.setMargin(viewId, ConstraintSet.BOTTOM, margins.getBottom());
            constraintSet.setMargin(viewId, ConstraintSet.START, margins.getStart());
            constraintSet.setMargin(viewId, ConstraintSet.END, margins.getEnd());
        }
        constraintSet.applyTo(constraintLayout);
    }

    public static final void setPercentSize(ConstraintLayout $this$setPercentSize, View child, float percentage) {
        int viewId = child.getId();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone($this$setPercentSize);
        // The same fraction drives both dimensions, e.g. 0.25f asks for a quarter of the parent's
        // height and a quarter of its width.
        constraintSet.constrainPercentHeight(viewId, percentage);
        constraintSet.constrainPercentWidth(viewId, percentage);
        constraintSet.applyTo($this$setPercentSize);
    }

    // Returns Unit when removed, null without a ViewGroup parent, or a failure value if removal threw.
    public static final Object removeFromParent(View $this$removeFromParent) {
        Object result;
        try {
            ViewParent parent = $this$removeFromParent.getParent();
            // A detached view has a null parent, which fails instanceof, so the result stays null
            // and nothing is removed.
            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            result = null;
            if (viewGroup != null) {
                viewGroup.removeView($this$removeFromParent);
                result = Unit.INSTANCE;
            }
        } catch (Throwable th) {
            // Catching Throwable keeps removal errors from propagating, so callers must tell this
            // failure value apart from Unit and null.
            result = ResultKt.createFailure(th);
        }
        return result;
    }

    public static final int dpToPx(int $this$dpToPx) {
        // Uses the system-wide display density and truncates toward zero, e.g. 10 dp at density
        // 2.625 is 26.25, returned as 26.
        return (int) ($this$dpToPx * Resources.getSystem().getDisplayMetrics().density);
    }

    public static final void applyConfig(ConstraintLayout constraintLayout, CountdownControl child, IconConfig render) {
        applyAlignment(constraintLayout, child.getViewId(), render.getAlignment(), render.getMargins());
    }
}
