/*
 * Images of a slideshow, whether it starts again after the last one, and the time each is shown.
 */
package app.ui.overlay.core.creative.layout;

import java.util.List;

import app.ui.overlay.core.creative.CreativeImage;

public class SlideshowConfig {
    public final List<CreativeImage> views;
    public final boolean repeat;
    public final long intervalMillis;

    public SlideshowConfig(List<CreativeImage> views, boolean repeat, long intervalMillis) {
        this.views = views;
        this.repeat = repeat;
        this.intervalMillis = intervalMillis;
    }
}
