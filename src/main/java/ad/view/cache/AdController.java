package ad.view.cache;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ads.splash.SplashAdActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import ad.interstitial.fullscreen.BannerAdHelper;
import ad.interstitial.fullscreen.FullScreenAdManager;
import ad.interstitial.fullscreen.RewardVideoLoader;
import ad.interstitial.fullscreen.TemplateAdLoader;
import app.ads.bridge.AdManager;
import app.usage.ads.manager.ConnectionType;

// Keeps the game's ad slots by key and routes each to the loader of its kind: MiMo interstitial, reward video,
// banner and template ads, and the self-rendered splash screen. What happens to a slot goes to the listener.
public class AdController {
    public static AdController instance;
    public final Map<String, AdSlot> slots = new LinkedHashMap<>();
    public FullScreenAdManager interstitials = new FullScreenAdManager();
    public RewardVideoLoader rewardVideos = new RewardVideoLoader();
    public BannerAdHelper banners = new BannerAdHelper();
    public TemplateAdLoader templates = new TemplateAdLoader();
    public AdSlot.Listener listener;

    // The current game screen: banners go on its content frame.
    public ViewHost host = new ViewHost() {
        @Override
        public void showView(View view, String label) {
            Activity activity = getActivity();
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
        if (slot == null || slot.getState() == AdSlot.STATE_LOADING || slot.getState() == AdSlot.STATE_SHOWING) {
            return;
        }
        if (slot.getState() == AdSlot.STATE_READY) {
            show(slot);
        } else {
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

    public void loadAd(AdSlot slot) {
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
            default:
                slot.reportLoadError("", "", "", "");
        }
    }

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
                ConnectionType.getInstance().putAd(slot.getId(), slot.adData);
                // the same key SplashAdActivity reads the ad id under
                activity.startActivity(new Intent(activity, SplashAdActivity.class)
                        .putExtra(app.base.text.codec.strings.StringDecoder.decode(new byte[]{}, 199), slot.getId()));
                break;
        }
    }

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
                ConnectionType.getInstance().removeAd(slot.getId());
                break;
        }
        slot.onClosed();
    }

    // Closes the slot and drops it.
    public void destroy(AdSlot slot) {
        if (slot.getType() == AdSlot.TYPE_INTERSTITIAL) {
            interstitials.destroyAd(slot);
        } else {
            close(slot);
            remove(slot.getKey());
        }
    }
}
