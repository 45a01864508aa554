/*
 * A native ad view that binds ad data, handles clicks, closes and releases.
 */
package ads.nativead.overlay;

import ad.view.cache.ViewHost;

public interface NativeAdView {
    void setOnCloseListener(OnCloseListener onCloseListener);

    void onClick();

    void release();

    void bindAdData(ViewHost host);
}
