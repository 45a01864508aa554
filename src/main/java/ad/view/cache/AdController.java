/*
 * Slots live in an insertion-ordered map, so showInterstitial picks the interstitial added first.
 * A slot's state drives openAd: idle, closed or failed slots get showOnLoad set and a load
 * started, and AdSlot.onReady later calls back into show. close dispatches by type and always ends
 * with slot.onClosed, which sends EVENT_CLOSED to the listener only once. The host field gives the
 * loaders the front activity from AdManager.
 */
package ad.view.cache;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ads.splash.SplashAdActivity;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ad.interstitial.fullscreen.BannerAdHelper;
import ad.interstitial.fullscreen.FullScreenAdManager;
import ad.interstitial.fullscreen.RewardVideoLoader;
import ad.interstitial.fullscreen.TemplateAdLoader;
import app.ads.bridge.AdManager;
import app.ui.adslot.AdData;
import app.usage.ads.manager.ConnectionType;

// Keeps the game's ad slots by key and routes each to the loader of its kind: MiMo interstitial, reward video,
// banner and template ads, and the self-rendered splash screen. What happens to a slot goes to the listener.
public class AdController {
    public static AdController instance;
    /**
     * LinkedHashMap keeps insertion order, which showInterstitial and getSlot(int) walk through;
     * adding a key that is already present replaces its slot.
     */
    public final Map<String, AdSlot> slots = new LinkedHashMap<>();
    /**
     * One loader per kind, made with the controller and shared by every slot of that kind.
     */
    public FullScreenAdManager interstitials = new FullScreenAdManager();
    public RewardVideoLoader rewardVideos = new RewardVideoLoader();
    public BannerAdHelper banners = new BannerAdHelper();
    public TemplateAdLoader templates = new TemplateAdLoader();
    /**
     * Null until setListener is called; until then AdSlot.notifyEvent drops every event.
     */
    public AdSlot.Listener listener;

    // The current game screen: banners go on its content frame.
    public ViewHost host = new ViewHost() {
        @Override
        public void showView(View view, String label) {
            Activity activity = getActivity();
            // With no front activity, the view is not added anywhere.
            if (activity != null) {
                ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view);
            }
        }

        @Override
        public Activity getActivity() {
            return AdManager.getInstance().getActivity();
        }
    };

    public static synchronized AdController getInstance() {
        if (instance == null) {
            instance = new AdController();
        }
        return instance;
    }

    public static AdController getAdController() {
        return getInstance();
    }

    public void setListener(AdSlot.Listener listener) {
        this.listener = listener;
    }

    public AdSlot addSlot(String key, int type, String unitId) {
        AdSlot slot = new AdSlot(key, type, unitId);
        slots.put(key, slot);
        return slot;
    }

    public AdSlot getSlot(String key) {
        return slots.get(key);
    }

    /**
     * Linear scan over the slots; returns null when no slot has the id. Ids come from AdSlot's
     * static counter, so each slot made in this process has its own.
     */
    public AdSlot getSlot(int id) {
        for (AdSlot slot : slots.values()) {
            if (slot.getId() == id) {
                return slot;
            }
        }
        return null;
    }

    public void remove(String key) {
        slots.remove(key);
    }

    public boolean isAdReady(String key) {
        AdSlot slot = slots.get(key);
        return slot != null && slot.getState() == AdSlot.STATE_READY;
    }

    // Shows the slot's ad: at once when it is ready, else once it has loaded. Banners and template ads show
    // as they load.
    public void openAd(String key) {
        AdSlot slot = slots.get(key);
        // A slot that is loading or showing is left as it is. A call made mid-load does not set
        // showOnLoad, so the ad will not show when the load ends unless an earlier openAd set the
        // flag.
        if (slot == null || slot.getState() == AdSlot.STATE_LOADING || slot.getState() == AdSlot.STATE_SHOWING) {
            return;
        }
        if (slot.getState() == AdSlot.STATE_READY) {
            show(slot);
        } else {
            // onReady reads this flag and calls show; reportError clears it, so a failed load
            // never shows later.
            slot.showOnLoad = true;
            loadAd(slot);
        }
    }

    public void closeAd(String key) {
        AdSlot slot = slots.get(key);
        if (slot != null) {
            close(slot);
        }
    }

    // ActivityDelegate: the first interstitial slot.
    public void showInterstitial() {
        for (AdSlot slot : slots.values()) {
            if (slot.getType() == AdSlot.TYPE_INTERSTITIAL) {
                openAd(slot.getKey());
                return;
            }
        }
    }

    public void loadAd(final AdSlot slot) {
        // The state is set to LOADING before the loader runs, so openAd ignores the slot until a
        // callback moves it on.
        slot.state = AdSlot.STATE_LOADING;
        switch (slot.getType()) {
            case AdSlot.TYPE_INTERSTITIAL:
                interstitials.loadAd(slot);
                break;
            case AdSlot.TYPE_REWARD:
                rewardVideos.loadAd(slot);
                break;
            case AdSlot.TYPE_BANNER:
                banners.load(slot, host);
                break;
            case AdSlot.TYPE_TEMPLATE:
                templates.loadAd(slot);
                break;
            case AdSlot.TYPE_SPLASH:
                // one MiMo native ad: its title and description are the splash screen's material
                MMAdFeed feed = new MMAdFeed(AdManager.getInstance().getApplication(), slot.getAdUnitId());
                feed.onCreate();
                feed.load(new MMAdConfig(), new MMAdFeed.FeedAdListener() {
                    @Override
                    public void onFeedAdLoaded(List<MMFeedAd> list) {
                        // Only the first ad in the list is used. setAdData marks the slot READY
                        // before onReady may show it.
                        slot.setAdData(new AdData(list.get(0).getTitle(), list.get(0).getDescription(), null, ""));
                        slot.onReady();
                    }

                    @Override
                    public void onFeedAdLoadError(MMAdError error) {
                        // MiMo's message becomes the second error field and its numeric code, as
                        // text, the third.
                        slot.reportLoadError("", error.errorMessage, String.valueOf(error.errorCode), "");
                    }
                });
                break;
            default:
                // An unknown type fails at once and leaves the slot in STATE_ERROR with four empty
                // fields.
                slot.reportLoadError("", "", "", "");
        }
    }

    /**
     * Types without a case here do nothing.
     */
    public void show(AdSlot slot) {
        switch (slot.getType()) {
            case AdSlot.TYPE_INTERSTITIAL:
                interstitials.showAd(slot, host);
                break;
            case AdSlot.TYPE_REWARD:
                rewardVideos.show(slot, host);
                break;
            case AdSlot.TYPE_SPLASH:
                Activity activity = host.getActivity();
                // The material is stored under the slot id before the activity starts, so the
                // splash screen can find it by that id; close removes it later.
                ConnectionType.getInstance().putAd(slot.getId(), slot.adData);
                // the same key SplashAdActivity reads the ad id under
                activity.startActivity(new Intent(activity, SplashAdActivity.class)
                        .putExtra(app.base.text.codec.strings.StringDecoder.decode(new byte[]{}, 199), slot.getId()));
                break;
        }
    }

    /**
     * Each case frees the ad in its own loader. onClosed runs after every case, and its guard
     * means a second close sends no second event.
     */
    public void close(AdSlot slot) {
        switch (slot.getType()) {
            case AdSlot.TYPE_INTERSTITIAL:
                interstitials.releaseAd(slot);
                break;
            case AdSlot.TYPE_REWARD:
                rewardVideos.destroyAd(slot);
                break;
            case AdSlot.TYPE_BANNER:
                banners.removeSlot(slot);
                break;
            case AdSlot.TYPE_TEMPLATE:
                templates.hideAd(slot);
                break;
            case AdSlot.TYPE_SPLASH:
                // its screen had the ad, and shows its close only after the countdown: the splash was watched
                slot.success = ConnectionType.getInstance().getAd(slot.getId()) != null;
                // Removed after success has been read, so a later close of the same slot finds
                // nothing and sets success to false.
                ConnectionType.getInstance().removeAd(slot.getId());
                break;
        }
        slot.onClosed();
    }

    // Closes the slot and drops it.
    public void destroy(AdSlot slot) {
        // Interstitials are destroyed by their loader and stay in the map. Other kinds are closed
        // and then removed, so getSlot with their key returns null afterwards.
        if (slot.getType() == AdSlot.TYPE_INTERSTITIAL) {
            interstitials.destroyAd(slot);
        } else {
            close(slot);
            remove(slot.getKey());
        }
    }
}
