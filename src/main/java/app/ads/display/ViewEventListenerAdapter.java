/*
 * View-event callbacks of a combined AdListener.
 */
package app.ads.display;

import app.ads.display.core.ErrorCode;
import app.ui.overlay.ConnectionType;
import app.ads.display.core.ListenerDispatcher;

public class ViewEventListenerAdapter implements ListenerDispatcher.ViewEventListener {
    public final AdListener listener;

    public ViewEventListenerAdapter(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(ConnectionType ad) {
        listener.onAdClick(ad);
    }

    @Override
    public void onReplay(ConnectionType ad) {
        listener.onAdReplay(ad);
    }

    @Override
    public void onViewError(ConnectionType ad, ErrorCode code) {
        listener.onAdError(ad, code);
    }
}
