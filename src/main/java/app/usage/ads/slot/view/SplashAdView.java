package app.usage.ads.slot.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.view.cache.ViewHost;
import ads.nativead.overlay.BaseNativeAdView;
import ads.sdk.nativead.view.AdConfig;
import app.ui.adslot.AdData;

// Renders a self-rendered ad on the splash screen: its image as the content (a tap opens its link and counts
// a click on the slot) and its title and description as the bottom view.
public class SplashAdView extends BaseNativeAdView {
    // set in setupViews(), which the base class runs from its constructor: no initializers here
    public ImageView imageView;
    public LinearLayout bottomView;
    public TextView titleView;
    public TextView descriptionView;
    public boolean rendered;

    public SplashAdView(Activity activity, AdData data) {
        super(activity, data);
    }

    public void setViewHost(ViewHost host) {
        bindAdData(host);
    }

    public View getBottomView() {
        return bottomView;
    }

    @Override
    public void setupViews() {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(-1, -1));
        views.add(imageView);
        bottomView = new LinearLayout(getContext());
        bottomView.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(getContext());
        descriptionView = new TextView(getContext());
        bottomView.addView(titleView);
        bottomView.addView(descriptionView);
    }

    @Override
    public void renderAd(ViewHost host) {
        setImageViewParams(adData.image);
        setAdResources(host);
        host.showView(this, getAdTag());
        slot.onShow();
        rendered = true;
    }

    @Override
    public void setImageViewParams(Bitmap image) {
        imageView.setImageBitmap(image);
    }

    @Override
    public void setAdResources(final ViewHost host) {
        titleView.setText(adData.title);
        descriptionView.setText(adData.description);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                slot.onClick();
                if (adData.clickUrl != null && !adData.clickUrl.isEmpty()) {
                    host.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adData.clickUrl)));
                }
            }
        });
    }

    @Override
    public boolean isRendered() {
        return rendered;
    }

    @Override
    public String getAdTag() {
        return adData.title;
    }

    // The splash ad has no container settings, request time or media view.
    @Override
    public void attachContainer(AdConfig config) {
    }

    @Override
    public void setupAd(ViewHost viewHost, String requestTimeStamp) {
    }

    @Override
    public void setMediaViewParams(View mediaView) {
    }
}
