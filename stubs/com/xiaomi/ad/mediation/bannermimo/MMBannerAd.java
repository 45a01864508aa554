// Stand-in for Xiaomi's MiMo mediation SDK: a loaded banner. Showing it reports it shown; it stays until the
// user (here: the listener's caller) dismisses it.
package com.xiaomi.ad.mediation.bannermimo;

public class MMBannerAd {
    public AdBannerActionListener listener;

    public void show(AdBannerActionListener listener) {
        this.listener = listener;
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String msg);

        void onAdShow();
    }
}
