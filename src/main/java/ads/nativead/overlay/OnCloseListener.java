/*
 * Callback that BaseNativeAdView invokes during a full dismissal.
 */
package ads.nativead.overlay;

public interface OnCloseListener {
    void onClose();
}
