/*
 * View-event callbacks of a combined AdListener.
 */
package app.ads.display;

import app.ads.display.core.ErrorCode;
import app.ui.overlay.FiveAd;
import app.ads.display.core.ListenerDispatcher;

/**
 * Forwards click, replay and view-error callbacks from ListenerDispatcher to the AdListener, and
 * can be paired with LoadListenerAdapter over the same listener.
 */
public class ViewEventListenerAdapter implements ListenerDispatcher.ViewEventListener {
    public final AdListener listener;

    public ViewEventListenerAdapter(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(FiveAd ad) {
        listener.onAdClick(ad);
    }

    @Override
    public void onReplay(FiveAd ad) {
        listener.onAdReplay(ad);
    }

    @Override
    public void onViewError(FiveAd ad, ErrorCode code) {
        // Shares onAdError with LoadListenerAdapter.onLoadError, so the listener gets view errors
        // and load errors through one method.
        listener.onAdError(ad, code);
    }
}
