/*
 * Checks that the layout's measured size is derived from its ratio and orientation. With
 * orientation 1 the width is divided by the ratio, and with orientation 0 the height is multiplied
 * by it; a zero ratio, or a layout created without attributes, keeps the exact sizes it was
 * offered.
 */
package com.ui.layout;

import static org.junit.Assert.assertEquals;

import android.util.AttributeSet;
import android.view.View;

import com.jh.hhsl.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioFrameLayoutTest {

    /**
     * EXACTLY specs fix both sides, so any change in the measured size comes from the layout's own
     * rule.
     */
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    @Test
    public void attributesGiveRatioAndOrientationAndSizeFollowsThem() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ty_, "2.0")
                .addAttribute(R.attr.sov, "1")
                .build();
        AspectRatioFrameLayout layout = new AspectRatioFrameLayout(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(2.0f, layout.getRatio(), 0f);
        // Orientation 1: height = width / ratio.
        layout.measure(exactly(400), exactly(1000));
        assertEquals(400, layout.getMeasuredWidth());
        // 400 / 2.0 = 200, and the offered height of 1000 is ignored.
        assertEquals(200, layout.getMeasuredHeight());

        // Orientation 0: width = height * ratio.
        layout.setScreenOrientation(0);
        layout.measure(exactly(1000), exactly(300));
        // 300 * 2.0 = 600, which replaces the offered width of 1000.
        assertEquals(600, layout.getMeasuredWidth());
        assertEquals(300, layout.getMeasuredHeight());

        // Ratio 0 or no orientation keeps the given size.
        layout.setRatio(0);
        layout.measure(exactly(1000), exactly(300));
        assertEquals(1000, layout.getMeasuredWidth());
        // This layout is built without an attribute set, so it has no orientation even after its
        // ratio is set to 2.
        AspectRatioFrameLayout plain = new AspectRatioFrameLayout(RuntimeEnvironment.getApplication());
        plain.setRatio(2f);
        plain.measure(exactly(120), exactly(80));
        assertEquals(120, plain.getMeasuredWidth());
        assertEquals(80, plain.getMeasuredHeight());
    }
}
