/*
 * Listener that hands the end of an animation on to a Callback.
 */
package app.ui.overlay;

import app.sync.task.poll.schedule.Callback;

public class ForwardingListener implements ContextReceiver.Listener {
    public final Callback delegate;

    public ForwardingListener(Callback delegate) {
        this.delegate = delegate;
    }
}
