/*
 * A view being animated together with the handler that runs its follow-up and the listener told
 * when the animation has ended (ExpandAnimationListener).
 */
package app.ui.overlay;

import android.os.Handler;
import android.view.View;

public class ContextReceiver {
    public View view;
    public Handler handler;
    public Listener tracker;
    public Object extra;

    public ContextReceiver(View view, Handler handler, Listener tracker, Object extra) {
        this.view = view;
        this.handler = handler;
        this.tracker = tracker;
        this.extra = extra;
    }

    public interface Receiver {
    }

    public interface Listener {
    }
}
