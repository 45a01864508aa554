/*
 * Load callbacks of a combined AdListener.
 */
package app.ads.display;

import app.ads.display.core.ErrorCode;
import app.ui.overlay.FiveAd;
import app.ads.display.core.ListenerDispatcher;

/**
 * Adapts the load callbacks of ListenerDispatcher to one AdListener, so that a single app listener
 * can also take view events through ViewEventListenerAdapter.
 */
public class LoadListenerAdapter implements ListenerDispatcher.LoadListener {
    public final AdListener listener;

    public LoadListenerAdapter(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoad(FiveAd ad) {
        listener.onAdLoad(ad);
    }

    @Override
    public void onLoadError(FiveAd ad, ErrorCode code) {
        // Load errors go to the same onAdError that view errors use, with the error code passed
        // through unchanged.
        listener.onAdError(ad, code);
    }
}
