/*
 * Load callbacks of a combined AdListener.
 */
package app.ads.display;

import app.ads.display.core.ErrorCode;
import app.ui.overlay.ConnectionType;
import app.ads.display.core.ListenerDispatcher;

public class LoadListenerAdapter implements ListenerDispatcher.LoadListener {
    public final AdListener listener;

    public LoadListenerAdapter(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoad(ConnectionType ad) {
        listener.onAdLoad(ad);
    }

    @Override
    public void onLoadError(ConnectionType ad, ErrorCode code) {
        listener.onAdError(ad, code);
    }
}
