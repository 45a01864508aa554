/*
 * Forwards each window focus change from the view tree observer to the held i0 target, passing the
 * new focus flag unchanged.
 */
package app.ui.overlay;

import android.view.ViewTreeObserver;

import com.five_corp.ad.i0;

public class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final i0 target;

    public WindowFocusListener(i0 target) {
        this.target = target;
    }

    @Override // android.view.ViewTreeObserver.OnWindowFocusChangeListener
    public void onWindowFocusChanged(boolean hasFocus) {
        this.target.b(hasFocus);
    }
}
