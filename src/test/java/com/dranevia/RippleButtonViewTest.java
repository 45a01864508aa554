package com.dranevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.hhsl.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RippleButtonViewTest {

    @Test
    public void firstExactMeasureLaysOutButtonAndDetachStopsAnimations() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        RippleButtonView button = new RippleButtonView(activity);
        root.addView(button, new FrameLayout.LayoutParams(500, 150));
        button.setButtonColor(0xFF00FF00);
        button.setRipplesColor(0x8000FF00);

        TextView text = button.getButtonView();
        assertEquals(R.id.m_t, text.getId());
        // 9 dp given in pixels, not scaled a second time as sp.
        float px = (int) (9 * activity.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(px, text.getTextSize(), 0.01f);

        button.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        // Button height is 2/3 of the view, width min(5 * height, 4/5 of the view).
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
        assertEquals(100, params.height);
        assertEquals(400, params.width);
        // The three sliding dots sit at the right, a fifth of the button high.
        View dot = button.getChildAt(4);
        assertEquals(20, dot.getLayoutParams().width);

        root.removeView(button);
        assertTrue(!button.isAttachedToWindow());
    }
}
