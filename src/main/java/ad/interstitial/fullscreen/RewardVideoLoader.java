/*
 * Loads and shows mediated reward video ads, keeping each loaded ad in a map keyed by slot id
 * until it is closed or destroyed. loadAd needs a current activity, builds a config sized for the
 * promo orientation, and on success stores the ad and notifies the slot. show looks up the stored
 * ad, so a successful load for the same slot id must come first; it clears the reward flag and
 * installs listeners that set it on completion or reward. When the ad closes, release reports
 * success or an error depending on that flag, finishes the slot and drops its map entry.
 */
package ad.interstitial.fullscreen;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ad.common.crypto.text.codec.StringCodec;
import ad.common.crypto.text.codec.TextCodec;
import ad.view.cache.AdSlot;
import ad.view.cache.ViewHost;
import ad.view.platform.runtime.context.ActivityTracker;
import app.remoteconfig.PromoManager;
import app.config.loader.DebugLog;

/**
 * The reward flag is a single field on the instance, so shows that overlap on one loader share it.
 */
public class RewardVideoLoader {
    // Whether the user earned the reward during the current show
    public boolean rewarded;

    /**
     * Keys are slot ids; destroyAd leaves a null value under the key, while release removes the
     * key entirely.
     */
    public HashMap<Integer, MMRewardVideoAd> ads = new HashMap<>();
    public String tag = StringCodec.decode(new byte[]{}, 83);

    public static String getTag(RewardVideoLoader loader) {
        return loader.tag;
    }

    public static HashMap getAds(RewardVideoLoader loader) {
        return loader.ads;
    }

    /**
     * Returns the value it stores, so the call can be used inside an expression.
     */
    public static boolean setRewarded(RewardVideoLoader loader, boolean value) {
        loader.rewarded = value;
        return value;
    }

    public void loadAd(final AdSlot slot) {
        Activity activity = ActivityTracker.getInstance().getActivity();

        // The ad object is built from the activity's application, so without an activity the slot
        // gets an error and no load starts.
        if (activity == null) {
            DebugLog.logErrorTagged(TextCodec.decode(new byte[]{}, 177), tag + StringCodec.decode(new byte[]{}, 74));
            slot.reportError(TextCodec.decode(new byte[]{}, 46), StringCodec.decode(new byte[]{}, 148), "", "");
            return;
        }

        MMAdRewardVideo rewardVideoAd = new MMAdRewardVideo(activity.getApplication(), slot.getCodeId());

        DebugLog.logDebugTagged(TextCodec.decode(new byte[]{}, 204), tag + StringCodec.decode(new byte[]{}, 133));

        // These portrait image sizes are overwritten by the orientation block below in both
        // branches.
        final MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = TextCodec.decode(new byte[]{}, 73);
        adConfig.userId = TextCodec.decode(new byte[]{}, 187);

        {
            // Orientation 0 gives a horizontal video with view and image 1920 wide by 1080 high;
            // any other value gives vertical 1080 by 1920.
            boolean isLandscape = PromoManager.getInstance().getOrientation() == 0;
            if (isLandscape) {
                adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
                adConfig.viewWidth = 1920;
                adConfig.viewHeight = 1080;
                adConfig.imageWidth = 1920;
                adConfig.imageHeight = 1080;
            } else {
                adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
                adConfig.viewWidth = 1080;
                adConfig.viewHeight = 1920;
                adConfig.imageWidth = 1080;
                adConfig.imageHeight = 1920;
            }
        }

        // The activity is set on the config before load is called, so the SDK has it when the ad
        // is requested.
        adConfig.setRewardVideoActivity(activity);
        rewardVideoAd.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                DebugLog.logErrorTagged(StringCodec.decode(new byte[]{}, 120), tag + StringCodec.decode(new byte[]{}, 95) + error.errorCode + StringCodec.decode(new byte[]{}, 37) + error.externalErrorCode + TextCodec.decode(new byte[]{}, 160) + error.errorMessage);
                // The SDK error code goes as its own string, and the external code and message are
                // joined into the last argument.
                slot.reportLoadError(StringCodec.decode(new byte[]{}, 220), "", String.valueOf(error.errorCode), TextCodec.decode(new byte[]{}, 189) + error.externalErrorCode + TextCodec.decode(new byte[]{}, 119) + error.errorMessage);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                DebugLog.logDebugTagged(TextCodec.decode(new byte[]{}, 125), tag + TextCodec.decode(new byte[]{}, 26));
                // The ad is stored before the slot is marked and notified, so it is already in the
                // map if the slot reacts by calling show.
                ads.put(slot.getSlotId(), ad);
                slot.markLoaded();
                slot.notifyLoaded();
            }
        });
    }

    public void show(final AdSlot slot, ViewHost host) {
        final MMRewardVideoAd ad = ads.get(slot.getSlotId());
        // Showing uses the top activity, while loading used the tracker's current activity.
        Activity activity = ActivityTracker.getInstance().getTopActivity();

        if (activity == null) {
            DebugLog.logErrorTagged(TextCodec.decode(new byte[]{}, 188), tag + StringCodec.decode(new byte[]{}, 44));
            slot.reportError(StringCodec.decode(new byte[]{}, 115), StringCodec.decode(new byte[]{}, 167), "", "");
            return;
        }

        if (ad != null) {
            // Cleared before each show so a reward from an earlier show does not carry over into
            // this one.
            rewarded = false;

            ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    DebugLog.logDebugTagged(TextCodec.decode(new byte[]{}, 119), tag + StringCodec.decode(new byte[]{}, 110));
                    slot.onShown();
                }

                @Override
                public void onAdError(MMRewardVideoAd adData, MMAdError error) {
                    DebugLog.logErrorTagged(TextCodec.decode(new byte[]{}, 174), tag + StringCodec.decode(new byte[]{}, 62) + error.errorCode + TextCodec.decode(new byte[]{}, 38) + error.externalErrorCode + StringCodec.decode(new byte[]{}, 18) + error.errorMessage);
                    slot.reportError(StringCodec.decode(new byte[]{}, 46), "", String.valueOf(error.errorCode), StringCodec.decode(new byte[]{}, 151) + error.externalErrorCode + StringCodec.decode(new byte[]{}, 225) + error.errorMessage);
                }

                @Override
                public void onAdClosed(MMRewardVideoAd adData) {
                    DebugLog.logDebugTagged(StringCodec.decode(new byte[]{}, 4), tag + StringCodec.decode(new byte[]{}, 43));
                    // Closing is the point where the outcome is reported; release turns the reward
                    // flag into success or an error.
                    release(slot);
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    DebugLog.logDebugTagged(TextCodec.decode(new byte[]{}, 139), tag + StringCodec.decode(new byte[]{}, 186));
                    // Finishing the video counts as earning the reward, just as the reward
                    // callback below does.
                    rewarded = true;
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                    DebugLog.logDebugTagged(TextCodec.decode(new byte[]{}, 60), tag + StringCodec.decode(new byte[]{}, 7));
                    rewarded = true;
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    // A skip only logs, so the outcome rests on whether completion or reward fired
                    // before it.
                    DebugLog.logDebugTagged(StringCodec.decode(new byte[]{}, 164), tag + StringCodec.decode(new byte[]{}, 65));
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    DebugLog.logDebugTagged(StringCodec.decode(new byte[]{}, 118), tag + StringCodec.decode(new byte[]{}, 89));
                    slot.onClick();
                }
            });
            ad.showAd(activity);
            return;
        }

        // Reached when no ad is stored for this slot id, for example when it was never loaded, was
        // destroyed or was already released.
        DebugLog.logErrorTagged(TextCodec.decode(new byte[]{}, 170), tag + TextCodec.decode(new byte[]{}, 32));
        slot.reportError(StringCodec.decode(new byte[]{}, 64), TextCodec.decode(new byte[]{}, 186), "", "");
    }

    public void destroyAd(AdSlot slot) {
        try {
            int slotID = slot.getSlotId();
            MMRewardVideoAd rewardVideoAd = ads.get(slotID);
            if (rewardVideoAd != null) {
                // The entry is nulled before destroy so the slot no longer maps to the destroyed
                // ad; any exception from the lookup or destroy is ignored.
                ads.put(slotID, null);
                rewardVideoAd.destroy();
            }
        } catch (Exception e) { }
    }

    public void release(AdSlot slot) {
        if (slot != null) {
            // A null slot skips reporting, finishing and map cleanup altogether.
            if (rewarded)
                slot.notifySuccess();
            else
                slot.reportError(StringCodec.decode(new byte[]{}, 174), StringCodec.decode(new byte[]{}, 237), "", "");

            DebugLog.logDebugTagged(TextCodec.decode(new byte[]{}, 73), tag + TextCodec.decode(new byte[]{}, 42) + rewarded);

            slot.finish();

            HashMap<Integer, MMRewardVideoAd> ads = this.ads;
            if (ads != null && ads.size() > 0) {
                // Removal goes through the iterator, so the map is changed without breaking the
                // loop over its entries.
                for (Iterator<Map.Entry<Integer, MMRewardVideoAd>> it = ads.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<Integer, MMRewardVideoAd> ad = it.next();
                    if (ad.getKey() == slot.getSlotId())
                        it.remove();
                }
            }
        }
    }

    /**
     * Returns true for any code ids, including none.
     */
    public boolean isEnabled(String... codeIds) {
        return true;
    }
}
