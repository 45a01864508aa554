/*
 * Tells the view-event listener that the ad was clicked.
 */
package app.ads.display.core;

/**
 * Reads the listener only when run, not when built, so it calls whichever listener is set at that
 * moment.
 */
public class ClickNotification implements Runnable {
    public final ListenerDispatcher dispatcher;

    public ClickNotification(ListenerDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        ListenerDispatcher.ViewEventListener listener = dispatcher.viewEventListener.get();
        // With no view-event listener set, the click is dropped without a callback.
        if (listener != null) {
            listener.onClick(dispatcher.ad);
        }
    }
}
