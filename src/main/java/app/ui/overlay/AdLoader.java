/*
 * Starts an ad load through the SdkHolder singleton and sizes the container so the creative keeps
 * its aspect ratio.
 */
package app.ui.overlay;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.five_corp.ad.j0;

import app.ads.display.AdState;

import app.ui.overlay.core.Handler;
import app.omid.metrics.state.BeaconPayload;
import app.ui.overlay.core.creative.layout.LayoutInfo;

public class AdLoader {

    public static final LayoutType DEFAULT_LAYOUT = LayoutType.CUSTOM_LAYOUT;
    public FiveAd loader;
    public j0 container;

    public BeaconPayload beaconPayload;

    public AdLoader(Context context, String slotId, Handler handler, FrameLayout frameLayout, boolean soundEnabled, boolean prefetch) {
        SdkHolder sdkHolder = SdkHolder.getInstance();
        // getInstance throws IllegalStateException while no SdkHolder instance is set, so this
        // constructor needs that set first.
        this.loader = sdkHolder.target.adHolder.load(slotId, DEFAULT_LAYOUT, soundEnabled, prefetch);
        this.container = new j0(context);
        frameLayout.addView(this.container);
    }

    public int scaleForAspect(int width) {
        LayoutInfo layoutInfo = this.container.f;
        if (this.loader.getState() == AdState.LOADED && layoutInfo != null) {
            // Scales a width by the layout's height over width, e.g. a 320x50 layout with width 640
            // gives 640*50/320=100; returns 0 unless loaded with layout info.
            return (width * layoutInfo.height) / layoutInfo.width;
        }
        return 0;
    }

    public void layoutForSize(int width, int height) {
        j0 ad = this.container;
        LayoutInfo layoutInfo = ad.f;
        if (layoutInfo == null) {
            return;
        }
        int i = layoutInfo.width;
        int i2 = layoutInfo.height;
        int i3 = i * height;
        int i4 = width * i2;
        // Cross-multiplies to compare aspect ratios: a 16x9 layout in a 1000x1000 box gives 16000
        // vs 9000, so the else branch fills the width, height 9000/16=562, centered.
        if (i3 < i4) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(i3 / i2, height, Gravity.CENTER);
            ad.setLayoutParams(layoutParams);
        } else {
            FrameLayout.LayoutParams layoutParamsThen = new FrameLayout.LayoutParams(width, i4 / i, Gravity.CENTER);
            ad.setLayoutParams(layoutParamsThen);
        }
    }
}
