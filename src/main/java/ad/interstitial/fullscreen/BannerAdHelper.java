/*
 * Loads and shows banner ads through the Xiaomi mediation SDK, keeping SDK banners, their
 * container views and matched slots in SparseArrays keyed by each AdSlot's slot id. load posts
 * loadBanner to the main thread after loadDelay. loadBanner places a bottom-anchored container in
 * the host, starts an MMAdBanner into it and records both under the slot id. A successful load
 * sends the first returned ad through bindAd to showAd, whose listener forwards clicks, dismissals
 * and render failures to the slot and, on show, passes matching cached slots to cacheSlot.
 * limitClient sets client, which loadBanner feeds into the screen-width lookup.
 */
package ad.interstitial.fullscreen;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import ad.base.app.bootstrap.core.AppInitializer;
import app.cache.ui.message.util.DisplayMetricsUtil;
import ad.base.app.common.ui.ViewUtils;
import ad.base.app.common.util.EventReporterProvider;
import app.config.loader.DebugLog;
import ad.base.app.common.util.EventReporter;
import app.config.loader.MainThreadHandler;
import ad.view.cache.AdSlot;
import ad.view.cache.ViewHost;
import ad.encoded.payload.text.decoder.StringDecoder;
import ad.encoded.payload.text.decoder.StringDecoder2;

public class BannerAdHelper {

    /**
     * Filled by loadBanner and emptied per slot by clearViews, removeSlot and cacheSlot.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray<MMAdBanner>();
    /**
     * Kept under the same keys as banners, so clearViews finds a layout only while its slot id is
     * still in banners.
     */
    public SparseArray<FrameLayout> layouts = new SparseArray<>();
    /**
     * Starts at 0 until limitClient sets it to the reporter count capped at the reporter maximum.
     */
    public int client;
    public SparseArray<AdSlot> cachedSlots = new SparseArray<AdSlot>();
    /**
     * Delay in milliseconds before loadBanner runs; 0 posts it with no delay.
     */
    public int loadDelay = 0;

    /**
     * Posting to the main-thread handler makes the view and SDK work in loadBanner run there,
     * whatever thread calls load.
     */
    public void load(final AdSlot slot, final ViewHost host) {
        DebugLog.logDebugTagged(StringDecoder2.decode(new byte[]{}, 172), StringDecoder2.decode(new byte[]{}, 210));
        MainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner(slot, host);
            }
        }, loadDelay);
    }

    public void clearViews() {
        // Walks backward because each pass removes the current key, and a forward walk would skip
        // the entry shifted into the removed index.
        for (int index = banners.size() - 1; index >= 0; index--) {
            int slotId = banners.keyAt(index);
            banners.remove(slotId);
            FrameLayout layout = layouts.get(slotId);
            if (layout != null) {
                ViewUtils.removeView(layout);
                layouts.remove(slotId);
            }
        }
    }

    /**
     * Needs a live Activity from the host; without one it reports an error to the slot and creates
     * no view or banner.
     */
    public void loadBanner(final AdSlot slot, ViewHost host) {
        Activity activity = host.getActivity();
        if (activity == null) {
            DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 74));
            slot.notifyError(StringDecoder.decode(new byte[]{}, 183), StringDecoder.decode(new byte[]{}, 204), "", "");
            return;
        } else {
            DebugLog.logDebugTagged(StringDecoder2.decode(new byte[]{}, 7), StringDecoder.decode(new byte[]{}, 32));
        }
        MMAdConfig mAdConfig = new MMAdConfig();
        final FrameLayout layout = new FrameLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        layout.setLayoutParams(layoutParams);
        // The container is attached before loading because the config below hands it to the SDK as
        // the banner container.
        host.showView(layout, StringDecoder2.decode(new byte[]{}, 59));
        mAdConfig.supportDeeplink = true;
        mAdConfig.imageWidth = 640;
        mAdConfig.imageHeight = 100;
        mAdConfig.viewWidth = DisplayMetricsUtil.getScreenWidth(activity, client);
        // Keeps a 360:54 width-to-height ratio, so a width of 1080 gives 1080 * 54 / 360 = 162.
        mAdConfig.viewHeight = (mAdConfig.viewWidth * 54) / 360;
        mAdConfig.setBannerContainer(layout);
        mAdConfig.setBannerActivity(activity);
        MMAdBanner adBanner = new MMAdBanner(activity, slot.getPlacementId());
        // onCreate runs on the new banner before load is called on it.
        adBanner.onCreate();
        adBanner.load(mAdConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                String body = StringDecoder2.decode(new byte[]{}, 240) + error.errorCode
                        + StringDecoder.decode(new byte[]{}, 97)
                        + error.externalErrorCode + StringDecoder2.decode(new byte[]{}, 10)
                        + error.errorMessage;
                DebugLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 22), body);
                slot.notifyError(StringDecoder.decode(new byte[]{}, 30), "", error.errorCode + "", StringDecoder.decode(new byte[]{}, 107) + error.externalErrorCode + StringDecoder2.decode(new byte[]{}, 193) + error.errorMessage);
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> bannerList) {
                // onLoad runs before the state check, and the ad is bound only if the slot still
                // reports STATE_LOADING afterwards; any other state, and a null or empty list, end
                // in notifyError instead.
                slot.onLoad();
                if (slot.getState() == AdSlot.STATE_LOADING) {
                    if (bannerList != null && bannerList.size() > 0) {
                        DebugLog.logDebugTagged(StringDecoder2.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 200));
                        bindAd(BannerAdHelper.this, slot, bannerList.get(0));
                    } else {
                        DebugLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 3), StringDecoder2.decode(new byte[]{}, 95));
                        slot.notifyError(StringDecoder.decode(new byte[]{}, 139), StringDecoder2.decode(new byte[]{}, 205), "", "");
                    }
                } else {
                    slot.notifyError(StringDecoder2.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 137), "", "");
                }
            }
        });

        // Recorded as soon as the load starts, so clearViews and removeSlot can reach them before
        // any callback; a second load for the same slot id overwrites both entries.
        banners.put(slot.getSlotId(), adBanner);
        layouts.put(slot.getSlotId(), layout);
    }

    public void destroySlot(final AdSlot slot) {
        slot.destroy();
    }

    public final void showAd(final AdSlot slot, MMBannerAd ad) {
        ad.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdClicked() {
                DebugLog.logDebugTagged(StringDecoder.decode(new byte[]{}, 142), StringDecoder2.decode(new byte[]{}, 23));
                slot.onClick();
            }

            @Override
            public void onAdDismissed() {
                DebugLog.logDebugTagged(StringDecoder.decode(new byte[]{}, 54), StringDecoder2.decode(new byte[]{}, 122));
                slot.dismiss();
            }

            @Override
            public void onAdRenderFail(int i, String msg) {
                DebugLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 129), StringDecoder2.decode(new byte[]{}, 116));
                slot.notifyError(StringDecoder2.decode(new byte[]{}, 89), "", i + "", msg);
                // A render failure both reports the error and dismisses the slot.
                slot.dismiss();
            }

            @Override
            public void onAdShow() {
                slot.onShow();
                // Each cached slot whose id equals the shown slot's goes to cacheSlot, which also
                // clears every tracked banner and layout; cacheSlot puts under the same key, so
                // the size read each pass does not change.
                for (int i = 0; i < getSlots(BannerAdHelper.this).size(); i++) {
                    int slotId = getSlots(BannerAdHelper.this).keyAt(i);
                    AdSlot slotTemp = getSlots(BannerAdHelper.this).get(slotId);
                    if (slotTemp.getSlotId() == slot.getSlotId()) {
                        {
                            String message = StringDecoder.decode(new byte[]{}, 8) + slotId;
                            DebugLog.logDebugTagged(StringDecoder.decode(new byte[]{}, 13), message);
                        }
                        cacheSlot(slotTemp);
                    }
                }
                // Emptied after the scan, so every show starts the next scan from an empty cache.
                getSlots(BannerAdHelper.this).clear();
            }
        });
    }

    public static void bindAd(BannerAdHelper mAdHelper, AdSlot slot, MMBannerAd mmBannerAd) {
        mAdHelper.showAd(slot, mmBannerAd);
    }

    public static SparseArray<AdSlot> getSlots(BannerAdHelper mAdHelper) {
        return mAdHelper.cachedSlots;
    }


    /**
     * Drops the slot's banner, detaches and drops its layout and removes its cached entry; a null
     * slot throws at getSlotId and the catch ends the call with no change.
     */
    public void removeSlot(final AdSlot slot) {
        try {
            int slotId = slot.getSlotId();
            banners.remove(slotId);
            FrameLayout layout = layouts.get(slotId);
            if (layout != null) {
                ViewUtils.removeView(layout);
                layouts.remove(slotId);
            }
            cachedSlots.remove(slotId);
        } catch (Exception e) {
        }
    }

    /**
     * clearViews runs first and removes every banner, so the lookup below normally finds none; the
     * slot is then cached and dismissed, while a null slot still gets the views cleared.
     */
    public void cacheSlot(AdSlot slot) {
        clearViews();
        if (slot != null) {
            MMAdBanner cache = this.banners.get(slot.getSlotId());
            if (cache != null) {
                this.banners.remove(slot.getSlotId());
            }
            this.cachedSlots.put(slot.getSlotId(), slot);
            slot.dismiss();
        }
    }

    /**
     * The arguments are not read and the result is always true; a count of 7 with a maximum of 5
     * leaves client at 5.
     */
    public boolean limitClient(String... args) {
        EventReporter reporter = EventReporterProvider.getReporter(AppInitializer.getInstance().getApplication());
        client = reporter.getCount();
        int max = reporter.getMax();
        if (client > max) {
            client = max;
        }
        return true;
    }

}
