/*
 * Puts an SDK container view and an optional logo into one FrameLayout and places that in the
 * slot's named frame from ContainerManager. The setters store the ad, name, logo and container
 * first. layout then rebuilds the children, moves this view into the frame and tells the
 * RenderCallback, passing the container as the only click view.
 */
package ad.core.model.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Collections;

import ad.core.model.slot.ContainerManager;
import ad.core.model.view.render.RenderCallback;
import ad.core.util.common.view.ViewUtil;
import ad.view.cache.AdSlot;

// A template ad on the screen: the SDK's container with the ad logo in its corner, put in the slot's named frame.
public class TemplateAdView extends FrameLayout implements AdRenderer {
    public AdSlot slot;
    public Bitmap logo;
    public Object ad;
    public String adName;
    public ViewGroup container;

    public TemplateAdView(Context context, AdSlot slot) {
        super(context);
        this.slot = slot;
    }

    public void setLogo(Bitmap logo) {
        this.logo = logo;
    }

    public void setAd(Object ad) {
        this.ad = ad;
    }

    public Object getAd() {
        return ad;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Needs setContainer first, because addView does not accept a null child. Children are cleared
     * at the start, so calling layout again does not stack a second container or logo.
     */
    public void layout(RenderCallback callback) {
        removeAllViews();
        // The container and this view are detached before they are added, because a view that
        // still has a parent cannot be added elsewhere.
        ViewUtil.removeFromParent(container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (logo != null) {
            ImageView logoView = new ImageView(getContext());
            logoView.setImageBitmap(logo);
            addView(logoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        }
        ViewUtil.removeFromParent(this);
        ContainerManager.getInstance().getContainer(slot.getContainerName()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // getLayoutParams now holds the params from the addView just above, so the callback has to
        // come last.
        callback.layoutViews(this, Collections.<View>singletonList(container), (LayoutParams) getLayoutParams());
    }
}
