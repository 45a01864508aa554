/*
 * Posts an ad's callbacks to the app's listeners on its own Handler.
 */
package app.ads.display.core;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicReference;

import app.ui.overlay.FiveAd;

/**
 * Delivers each callback on the Handler's thread. The listeners sit in AtomicReferences so they
 * can be set, swapped or cleared from any thread while posts are pending.
 */
public class ListenerDispatcher {
    public final Handler handler;
    public final FiveAd ad;
    public final AtomicReference<LoadListener> loadListener = new AtomicReference<>();
    public final AtomicReference<ViewEventListener> viewEventListener = new AtomicReference<>();

    public ListenerDispatcher(Handler handler, FiveAd ad) {
        this.handler = handler;
        this.ad = ad;
    }

    public void notifyLoaded() {
        // The listener is read inside the posted task rather than here, so the one set at delivery
        // time is called. If none is set by then, the event is lost.
        handler.post(() -> {
            LoadListener listener = loadListener.get();
            if (listener != null) {
                listener.onLoad(ad);
            }
        });
    }

    public void notifyLoadError(ErrorCode code) {
        handler.post(() -> {
            LoadListener listener = loadListener.get();
            if (listener != null) {
                listener.onLoadError(ad, code);
            }
        });
    }

    /**
     * View errors go to the view-event listener, not the load listener, even though both listeners
     * receive an ErrorCode.
     */
    public void notifyViewError(ErrorCode code) {
        handler.post(() -> {
            ViewEventListener listener = viewEventListener.get();
            if (listener != null) {
                listener.onViewError(ad, code);
            }
        });
    }

    /**
     * Receives the outcome of loading: either success or an error with its code.
     */
    public interface LoadListener {
        void onLoad(FiveAd ad);

        void onLoadError(FiveAd ad, ErrorCode code);
    }

    /**
     * Receives what happens while the ad is shown: clicks, replays and view errors.
     */
    public interface ViewEventListener {
        void onClick(FiveAd ad);

        void onReplay(FiveAd ad);

        void onViewError(FiveAd ad, ErrorCode code);
    }
}
