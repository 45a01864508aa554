/*
 * Loads, caches and shows full-screen interstitial ads through the mediation SDK on behalf of ad
 * slots. loadAd builds a config sized to the configured orientation and, on success, stores the ad
 * in the shared ads map under the slot's ad id. showAd looks the ad up there, attaches interaction
 * callbacks and posts the show to the main thread. Closing, render failure, releaseAd and
 * destroyAd all destroy the SDK ad, and all but destroyAd also remove its map entry. Slots learn
 * every outcome only through their callbacks, so a load must have succeeded for an id before
 * showAd can find an ad.
 */
package ad.interstitial.fullscreen;

import android.app.Activity;
import android.util.SparseArray;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ad.strings.codec.core.impl.StringDecoder;
import ad.strings.codec.core.impl.TextDecoder;
import app.ads.bridge.AdManager;
import app.remoteconfig.PromoManager;
import app.config.loader.DebugLog;
import app.config.loader.MainThreadHandler;
import ad.view.cache.AdController;
import ad.view.cache.AdSlot;
import ad.view.cache.ViewHost;

public class FullScreenAdManager {
    /**
     * Keyed by slot ad id; an ad stays here until it is closed, fails to render or is released,
     * and a later successful load for the same id overwrites the entry.
     */
    public SparseArray<MMFullScreenInterstitialAd> ads = new SparseArray<>();
    /**
     * One flag shared by every show on this manager; it is reset before a show and set once the
     * SDK reports the ad on screen, so a close can tell whether the ad was really displayed.
     */
    public boolean isShown;

    /**
     * Starts an asynchronous load whose result reaches the slot only through its callbacks, never
     * through a return value.
     */
    public void loadAd(final AdSlot slot) {
        DebugLog.log(TextDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 158) + slot.getAdId());
        Activity mainActivity = AdManager.getInstance().getActivity();
        // Without a host activity the SDK cannot be given an insert activity, so the slot gets an
        // error and no load is started.
        if (mainActivity == null) {
            DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 165), TextDecoder.decode(new byte[]{}, 79));
            slot.reportError(TextDecoder.decode(new byte[]{}, 82), TextDecoder.decode(new byte[]{}, 121), "", "");
            return;
        }
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.setInsertActivity(mainActivity);
        // A value of 0 selects the landscape layout
        boolean landscape = (PromoManager.getInstance().getOrientation() == 0);
        // Image and view always get the same size; for example, orientation 0 gives horizontal
        // video at 1920 wide by 1080 high, and any other value gives the swapped 1080 by 1920.
        if (landscape) {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewHeight = 1080;
            adConfig.viewWidth = 1920;
        } else {
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewHeight = 1920;
            adConfig.viewWidth = 1080;
        }
        MMAdFullScreenInterstitial mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(AdManager.getInstance().getApplication(), slot.getAdUnitId());
        mmAdFullScreenInterstitial.onCreate();
        mmAdFullScreenInterstitial.load(adConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
                DebugLog.log(StringDecoder.decode(new byte[]{}, 170), TextDecoder.decode(new byte[]{}, 221) + slot.getAdId());
                // The ad is stored before the slot is notified, so showAd can already find it when
                // onLoaded or onReady react; onLoaded always comes before onReady.
                ads.put(slot.getAdId(), ad);
                slot.onLoaded();
                slot.onReady();
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                DebugLog.log(StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 11) + error.errorCode
                        + StringDecoder.decode(new byte[]{}, 137) + error.toString()
                        + TextDecoder.decode(new byte[]{}, 234) + error.errorMessage);
                // The numeric code becomes text by concatenation, so errorCode 5 becomes "5", and
                // the external code and message are folded into the last argument.
                slot.reportLoadError(StringDecoder.decode(new byte[]{}, 27), "", "" + error.errorCode,
                        StringDecoder.decode(new byte[]{}, 170) + error.externalErrorCode
                        + StringDecoder.decode(new byte[]{}, 222) + error.errorMessage);
            }
        });
    }

    /**
     * If no ad is stored for the id, get returns null, the onDestroy call throws, and the catch
     * swallows it, so releasing an unknown id does nothing.
     */
    public void releaseAd(AdSlot slot) {
        try {
            int adId = slot.getAdId();
            MMFullScreenInterstitialAd mmFullScreenInterstitialAd = ads.get(adId);
            ads.remove(adId);
            mmFullScreenInterstitialAd.onDestroy();
        } catch (Exception ignore) {
            // ignore
        }
    }

    public boolean isAvailable(String... placements) {
        return true;
    }

    public void showAd(final AdSlot slot, final ViewHost host) {
        DebugLog.log(TextDecoder.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 109) + slot.getAdId());
        // The lookup happens before the activity check, so a missing activity and a missing ad are
        // reported through separate errors below.
        final MMFullScreenInterstitialAd interstitialAd = ads.get(slot.getAdId());
        if (host.getActivity() == null) {
            DebugLog.log(StringDecoder.decode(new byte[]{}, 47), TextDecoder.decode(new byte[]{}, 242));
            slot.reportError(StringDecoder.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 171), "", "");
            return;
        }
        if (interstitialAd != null && host.getActivity() != null) {
            // Cleared for each show, so a close that arrives without an earlier onAdShown skips
            // notifyShowEnd.
            isShown = false;
            interstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    DebugLog.log(TextDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 33));
                    slot.onClick();
                }

                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    DebugLog.log(StringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 148) + slot.getAdId());
                    isShown = true;
                    slot.onShow();
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    DebugLog.log(StringDecoder.decode(new byte[]{}, 204), TextDecoder.decode(new byte[]{}, 250));
                    if (isShown) {
                        slot.notifyShowEnd();
                    }
                    // markClosed runs on every close, and the entry is then removed and the ad
                    // destroyed, so the same id needs a new load before it can be shown again.
                    slot.markClosed();
                    ads.remove(slot.getAdId());
                    ad.onDestroy();
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    DebugLog.log(TextDecoder.decode(new byte[]{}, 219), TextDecoder.decode(new byte[]{}, 103));
                }

                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                    DebugLog.log(TextDecoder.decode(new byte[]{}, 111), TextDecoder.decode(new byte[]{}, 34));
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errCode, String errMsg) {
                    DebugLog.log(StringDecoder.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 152) + errCode
                            + StringDecoder.decode(new byte[]{}, 146) + errMsg);
                    // A render failure is reported through the slot and the ad is discarded, so
                    // the slot must load again before another show.
                    slot.reportError(TextDecoder.decode(new byte[]{}, 194), "", "" + errCode, errMsg);
                    ads.remove(slot.getAdId());
                    ad.onDestroy();
                }
            });
            // The show is posted to the main thread after 500 ms, and host.getActivity() is read
            // again when it runs, so the activity the host holds at that moment is used.
            MainThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.showAd(host.getActivity());
                }
            }, 500L);
        } else {
            DebugLog.log(StringDecoder.decode(new byte[]{}, 85), StringDecoder.decode(new byte[]{}, 40));
            slot.reportError(TextDecoder.decode(new byte[]{}, 36), TextDecoder.decode(new byte[]{}, 23), "", "");
        }
    }

    /**
     * Marks the slot closed, destroys its cached ad if one exists, and drops the slot from
     * AdController by its key; a null slot is ignored.
     */
    public void destroyAd(AdSlot slot) {
        if (slot != null) {
            slot.markClosed();
            MMFullScreenInterstitialAd interstitialAd = ads.get(slot.getAdId());
            if (interstitialAd != null) {
                interstitialAd.onDestroy();
            }
            AdController.getInstance().remove(slot.getKey());
        }
    }
}
