/*
 * Each tick waits timeLength / count milliseconds, so with timeLength 3000 and count 3 the text
 * goes 3, 2, 1, 0 one second apart. setTimeLength must be called before start, and a count of 0
 * makes the division throw.
 */
package com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

// Shows the seconds left, counting down from start(count) to 0 over the time length.
public class CountdownView extends TextView {
    public long timeLength;
    public int count;
    public int remaining;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            setText(String.valueOf(remaining));
            if (remaining > 0) {
                // Posts itself again only while time is left, so the last tick shows 0 and the
                // chain stops.
                postDelayed(this, timeLength / count);
            }
        }
    };

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public void start(int count) {
        this.count = count;
        remaining = count;
        setText(String.valueOf(remaining));
        // A pending tick is removed first, so calling start again restarts the count instead of
        // running two chains at once.
        removeCallbacks(tick);
        postDelayed(tick, timeLength / count);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks when the view leaves the window, so none run on a detached view.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
