/*
 * Shows a slideshow's images one at a time in a FrameLayout, reposting itself with postDelayed at
 * the configured interval until the images run out, or forever when repeat is set.
 */
package app.ui.overlay;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.five_corp.ad.j0;

import app.ui.overlay.core.creative.CreativeImage;
import app.ui.overlay.core.creative.layout.SlideshowConfig;

public class ImageRotator extends SafeRunnable {
    public final j0 creativeView;

    public SlideshowConfig slideshow;

    public final FrameLayout layout;

    public final ImageView[] views;

    public int index = 0;

    public ImageRotator(j0 ad, SlideshowConfig slideshowConfig, FrameLayout frameLayout) {
        this.creativeView = ad;
        this.layout = frameLayout;
        this.slideshow = slideshowConfig;
        // Every slot starts null, one per configured image.
        this.views = new ImageView[slideshowConfig.views.size()];
    }


    @Override
    public void doWork() {
        ImageView iconToUpdate = this.views[this.index];
        // A view not yet created for an in-range index goes to the image loading path instead of
        // being shown.
        if (iconToUpdate == null && this.slideshow.views.size() > this.index) {
            CreativeImage image = this.slideshow.views.get(this.index);
            j0 ad = this.creativeView;
            iconToUpdate = this.views[this.index] = ad.l.configType.doWork(ad.a, image);
        }
        // Detaches the current children so the next image is the one displayed.
        for (int i = 0; i < this.layout.getChildCount(); i++) {
            OverlayViews.removeFromParent(this.layout.getChildAt(i));
        }
        this.layout.addView(iconToUpdate, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // With 3 images, index 2 becomes 3; with repeat it wraps to 0 and reposts, otherwise 3 is
        // not below 3 and rotation stops.
        this.index++;
        if (this.index >= this.slideshow.views.size() && this.slideshow.repeat) {
            this.index = 0;
        }
        if (this.index < this.slideshow.views.size()) {
            this.creativeView.b.postDelayed(this, this.slideshow.intervalMillis);
        }
    }
}
