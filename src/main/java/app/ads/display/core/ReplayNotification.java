/*
 * Tells the view-event listener that the ad plays again.
 */
package app.ads.display.core;

/**
 * Reads the listener only when run, so whichever listener is current at that moment gets the
 * replay.
 */
public class ReplayNotification implements Runnable {
    public final ListenerDispatcher dispatcher;

    public ReplayNotification(ListenerDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        ListenerDispatcher.ViewEventListener listener = dispatcher.viewEventListener.get();
        // With no view-event listener set, the replay is dropped.
        if (listener != null) {
            listener.onReplay(dispatcher.ad);
        }
    }
}
