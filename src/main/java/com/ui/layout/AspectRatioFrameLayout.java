/*
 * A FrameLayout that forces one measured side from the other through a stored ratio, with an
 * orientation flag choosing which side is derived. Values come from the XML attributes ty_ and sov
 * or from the setters, and onMeasure rewrites one MeasureSpec to EXACTLY before passing both specs
 * to FrameLayout.
 */
package com.ui.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jh.hhsl.mi.R;

public class AspectRatioFrameLayout extends FrameLayout {

    /**
     * Links the two sides as a multiplier or a divisor; 0 turns resizing off in both orientations.
     */
    private float ratio;

    /**
     * 0 derives width from the height spec, 1 derives height from the width spec, and any other
     * value, including the -1 default, leaves measuring untouched.
     */
    private int screenOrientation;

    public AspectRatioFrameLayout(Context context) {
        super(context);
        ratio = 0;
        screenOrientation = -1;
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        // Delegating first resets ratio and orientation to their defaults, and the attribute
        // values read below then overwrite them.
        this(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.ty_, R.attr.sov});
        ratio = typedArray.getFloat(0, 0);
        // A missing sov attribute yields 0 here, not -1, so an inflated view with a ratio resizes
        // its width from its height.
        screenOrientation = typedArray.getInt(1, 0);
        typedArray.recycle();
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        ratio = 0;
        screenOrientation = -1;
    }

    public float getRatio() {
        return ratio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (screenOrientation == 0) {
            int width = View.MeasureSpec.getSize(heightMeasureSpec);
            if (ratio != 0) {
                // Example: a height spec size of 200 with ratio 1.5 gives an exact width of 300;
                // the cast drops any fraction.
                int height = (int) (width * ratio);
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            }
        } else if (screenOrientation == 1) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            if (ratio != 0) {
                // Example: a width spec size of 300 with ratio 1.5 gives an exact height of 200.
                int height = (int) (width / ratio);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }
}
