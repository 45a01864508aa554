/*
 * Loads one template ad per slot through the mediation SDK's MMAdTemplate and shows it once the
 * ad's view asks to be laid out. loadAd hops to the main thread and calls startLoad, which
 * inflates a container and calls loadTemplateAd. A successful load wraps the first returned ad in
 * a TemplateAdView, parks it in adViews and hands it a RenderCallback. When that callback fires,
 * the renderer's view is stored in containers and addAdView takes the parked view out to show it.
 * Both maps are keyed by slot id, and pendingId together with the slot's close listener decides
 * whether a slot's render is handled again.
 */
package ad.interstitial.fullscreen;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jh.hhsl.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import ad.core.model.slot.AdCallback;
import ad.view.cache.AdSlot;
import ad.core.model.slot.ContainerManager;
import ad.core.model.view.AdRenderer;
import ad.core.model.view.TemplateAdView;
import ad.core.model.view.render.RenderCallback;
import ad.core.util.app.holder.AppHolder;
import ad.core.util.common.tools.LogUtil;
import ad.core.util.common.tools.ThreadUtil;
import ad.core.util.common.view.ViewUtil;
import ad.strings.codec.impl.keys.StringCodec;
import ad.strings.codec.impl.keys.TextCodec;

public class TemplateAdLoader {
    /**
     * Renderer views keyed by slot id, added when a render is handled and dropped by
     * removeContainer, clear or the slot's close listener.
     */
    public SparseArray<ViewGroup> containers = new SparseArray<ViewGroup>();
    /**
     * Loaded ad views keyed by slot id, held only between a successful load and the first handled
     * render.
     */
    public SparseArray<TemplateAdView> adViews = new SparseArray<TemplateAdView>();
    /**
     * Set by startLoad to the activity it used for inflating and loading.
     */
    public Activity activity;

    // Id of the slot whose render callback was handled last.
    public int pendingId = -2;

    /**
     * Asks the ad view to lay itself out; the show path runs inside the callback, not inside this
     * call.
     */
    public final void layoutViews(final AdSlot adSlot, TemplateAdView adView) {
        adView.layout(new RenderCallback() {
            @Override
            public void layoutViews(AdRenderer renderer, List<View> clickViews, FrameLayout.LayoutParams params) {
                LogUtil.info(TextCodec.decode(new byte[]{}, 216), StringCodec.decode(new byte[]{}, 7));
                // If the callback repeats for the slot already handled, it returns here so the ad
                // is not adjusted, stored and shown twice. Only the close listener resets
                // pendingId, so a later load for the same id is skipped until then.
                if(pendingId == adSlot.getId()) {
                    return;
                }
                // Resizing comes before storing and showing, so the container is at its final size
                // when showAd runs.
                adjustContainerLayout(adSlot);
                pendingId = adSlot.getId();

                ViewGroup container = (ViewGroup)renderer.getView();
                containers.put(adSlot.getId(), container);
                addAdView(adSlot, container);
            }
        });
    }

    public void loadAd(final AdSlot slot) {
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                startLoad(slot);
            }
        });
    }

    public final void removeContainer(AdSlot slot) {
        LogUtil.info(TextCodec.decode(new byte[]{}, 43), StringCodec.decode(new byte[]{}, 225));
        if (null != slot) {
            ViewGroup viewGroup = this.containers.get(slot.getId());
            ViewUtil.removeFromParent(viewGroup);
            containers.remove(slot.getId());
        }
    }

    public final void addAdView(final AdSlot slot, ViewGroup container) {
        LogUtil.info(StringCodec.decode(new byte[]{}, 76), StringCodec.decode(new byte[]{}, 254));
        // The view is taken out of the map before showAd, so the map does not keep the ad once it
        // is on its way to the screen.
        TemplateAdView adView = adViews.get(slot.getId());
        adViews.remove(slot.getId());

        ((MMTemplateAd) adView.getAd()).showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                LogUtil.info(TextCodec.decode(new byte[]{}, 243), TextCodec.decode(new byte[]{}, 129));
            }

            @Override
            public void onAdRenderFailed() {
                LogUtil.error(TextCodec.decode(new byte[]{}, 182), StringCodec.decode(new byte[]{}, 74));
                // A render failure goes to the slot as an ad error, with empty third and fourth
                // arguments.
                slot.onAdError(StringCodec.decode(new byte[]{}, 139), StringCodec.decode(new byte[]{}, 68), "", "");
            }

            @Override
            public void onAdClicked() {
                LogUtil.info(StringCodec.decode(new byte[]{}, 168), TextCodec.decode(new byte[]{}, 63));
                slot.onClicked();
            }

            @Override
            public void onAdDismissed() {
                LogUtil.info(StringCodec.decode(new byte[]{}, 34), TextCodec.decode(new byte[]{}, 119));
                // The SDK callback may not arrive on the main thread, and hiding views needs it,
                // so the work is posted there.
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ContainerManager.getInstance().hideContainer(slot.getContainerTag());
                        // The container is hidden before the slot hears of the close.
                        slot.onClosed();
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                LogUtil.info(TextCodec.decode(new byte[]{}, 57), StringCodec.decode(new byte[]{}, 187));
            }

            @Override
            public void onError(MMAdError mmAdError) {
                // The log text is built from the error code, the external code and the message,
                // with decoded separators between them.
                String log = StringCodec.decode(new byte[]{}, 28) + mmAdError.errorCode + StringCodec.decode(new byte[]{}, 152) + mmAdError.externalErrorCode + StringCodec.decode(new byte[]{}, 119) + mmAdError.errorMessage;
                LogUtil.error(StringCodec.decode(new byte[]{}, 10), log);
                // Unlike a render failure, this error passes the numeric code as the third
                // argument and the external code plus message as the fourth.
                slot.onAdError(StringCodec.decode(new byte[]{}, 210), "", String.valueOf(mmAdError.errorCode), TextCodec.decode(new byte[]{}, 80) + mmAdError.externalErrorCode + StringCodec.decode(new byte[]{}, 114) + mmAdError.errorMessage);
            }
        });
    }

    /**
     * Hiding only detaches and forgets the stored container; the ad object is destroyed solely by
     * the close listener.
     */
    public void hideAd(AdSlot adSlot) {
        removeContainer(adSlot);
    }

    public final void loadTemplateAd(Activity activity, final AdSlot slot, final ViewGroup container) {
        LogUtil.info(StringCodec.decode(new byte[]{}, 178), TextCodec.decode(new byte[]{}, 253));
        MMAdTemplate template = new MMAdTemplate(activity, slot.getPlacementId());
        // onCreate is called before load, on the same template object.
        template.onCreate();
        MMAdConfig config = new MMAdConfig();
        // Image size asked for is 1080 wide by 1920 high, portrait, and one ad per request.
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        config.adCount = 1;
        // The container gets one pixel of padding on each side before the SDK receives it.
        container.setPadding(1, 1, 1, 1);
        config.setTemplateContainer(container);
        template.load(config, new MMAdTemplate.TemplateAdListener() {
            @Override
            public void onTemplateAdLoadError(MMAdError mmAdError) {
                String log = TextCodec.decode(new byte[]{}, 10) + mmAdError.errorCode + StringCodec.decode(new byte[]{}, 97) + mmAdError.externalErrorCode + StringCodec.decode(new byte[]{}, 195) + mmAdError.errorMessage;
                LogUtil.error(TextCodec.decode(new byte[]{}, 94), log);
                String code = String.valueOf(mmAdError.errorCode);
                String detail = StringCodec.decode(new byte[]{}, 241) + mmAdError.externalErrorCode + TextCodec.decode(new byte[]{}, 70) + mmAdError.errorMessage;
                slot.onLoadFailed(StringCodec.decode(new byte[]{}, 58), "", code, detail);
                // After a failed load the slot's stored container, if any, is detached and
                // dropped.
                removeContainer(slot);
            }

            @Override
            public void onTemplateAdLoaded(List<MMTemplateAd> list) {
                // onLoadResponse fires for every response, including an empty list, before the ad
                // is checked.
                slot.onLoadResponse();
                // Only the first ad is used; a null or empty list, or a null first element, is
                // reported through onLoadFailed.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    MMTemplateAd ad = list.get(0);
                    TemplateAdView adView = new TemplateAdView(AppHolder.getInstance().getApplication(), slot);
                    // The logo is decoded from resources and copied into a mutable RGB_565 bitmap.
                    adView.setLogo(BitmapFactory.decodeResource(AppHolder.getInstance().getApplication().getResources(), R.drawable.mi_adlogo).copy(Bitmap.Config.RGB_565, true));
                    adView.setAd(ad);
                    adView.setAdName(StringCodec.decode(new byte[]{}, 170));
                    adView.setContainer(container);
                    adViews.put(slot.getId(), adView);
                    // The close listener is set before layout starts, so a close that follows the
                    // render can still clean up.
                    registerCloseListener(slot, ad);
                    layoutViews(slot, adView);
                    // onLoaded is called after layoutViews, so any render callback that fires
                    // right away has already run.
                    slot.onLoaded(adView);
                    String log = StringCodec.decode(new byte[]{}, 5) + slot.getId();
                    LogUtil.info(TextCodec.decode(new byte[]{}, 154), log);
                } else {
                    LogUtil.error(TextCodec.decode(new byte[]{}, 82), TextCodec.decode(new byte[]{}, 32));
                    slot.onLoadFailed(TextCodec.decode(new byte[]{}, 107), StringCodec.decode(new byte[]{}, 74), "", "");
                }
            }
        });
    }

    /**
     * Ties cleanup to the slot's close: its container entry goes, pendingId returns to -2 so the
     * next render is handled, and the ad is destroyed.
     */
    public final void registerCloseListener(final AdSlot slot, final MMTemplateAd templateAd) {
        slot.setCloseListener(new AdSlot.CloseListener() {
            @Override
            public void onClose() {
                if (slot != null) {
                    containers.remove(slot.getId());
                }
                pendingId = -2;
                MMTemplateAd ad = templateAd;
                if (ad != null) {
                    ad.destroy();
                }
            }
        });
    }

    /**
     * True only when the slot's style contains a decoded marker and the current activity is in
     * landscape; a portrait device always gives false.
     */
    public final boolean isLandscapeStyle(AdSlot slot) {
        String style = slot.getStyle();
        // This asks AppHolder for the activity again and does not use the activity field.
        int orientation = AppHolder.getInstance().getActivity().getResources().getConfiguration().orientation;
        return style.contains(StringCodec.decode(new byte[]{}, 138)) && orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public final void adjustContainerLayout(AdSlot slot) {
        String name = slot.getContainerName();
        // The container is left as it is when its name matches a decoded value or the slot is
        // landscape-styled; otherwise, in portrait for example, it fills its parent.
        if (!StringCodec.decode(new byte[]{}, 134).equals(name) && !isLandscapeStyle(slot)) {
            FrameLayout layout = ContainerManager.getInstance().getContainer(name);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
            // Stretch the container to match its parent.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layout.setLayoutParams(layoutParams);
        }
    }

    public final void startLoad(AdSlot slot) {
        // The current activity is fetched and stored in one step; without one the slot gets an ad
        // error and nothing loads.
        if ((activity = AppHolder.getInstance().getActivity()) == null) {
            LogUtil.error(TextCodec.decode(new byte[]{}, 116), TextCodec.decode(new byte[]{}, 185));
            slot.onAdError(StringCodec.decode(new byte[]{}, 116), StringCodec.decode(new byte[]{}, 218), "", "");
            return;
        }
        String log = StringCodec.decode(new byte[]{}, 225) + slot.getPlacementId();
        LogUtil.info(StringCodec.decode(new byte[]{}, 156), log);
        // The layout is inflated with no parent and not attached, and only its child wus is kept
        // as the ad container.
        ViewGroup container = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.mi_template_msg, null, false)
                .findViewById(R.id.wus);
        loadTemplateAd(activity, slot, container);
    }

    /**
     * Forgets both stored entries for the slot; any exception, such as one from a null slot, is
     * swallowed.
     */
    public void clear(AdSlot slot) {
        try {
            int id = slot.getId();
            adViews.remove(id);
            containers.remove(id);
        } catch (Exception e) {}
    }

    public void bindCallback(AdSlot slot, AdCallback callback) {}

    /**
     * Every argument list passes, including an empty one.
     */
    public boolean checkParams(String... params) {
        return true;
    }
}
