/*
 * Stand-in for the Five ad SDK (com.five_corp.ad, not served by Maven Central): the view that
 * holds an ad's creative. Fields: a context, b the main-thread handler, f the creative's layout,
 * l the image loader.
 */
package com.five_corp.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ui.overlay.core.creative.CreativeImage;
import app.ui.overlay.core.creative.layout.LayoutInfo;

public class j0 extends FrameLayout {
    public final Context a;
    public final Handler b;
    public LayoutInfo f;
    public final Images l = new Images();

    public j0(Context context) {
        super(context);
        this.a = context;
        this.b = new Handler(Looper.getMainLooper());
    }

    public static class Images {
        public ImageFactory configType = (context, image) -> new ImageView(context);
    }

    public interface ImageFactory {
        ImageView doWork(Context context, CreativeImage image);
    }

    /** Listener of the view's media slot. */
    public interface u6b1au8070u8070u6b1au6b1a {
    }
}
