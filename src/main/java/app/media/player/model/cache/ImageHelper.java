/*
 * Downloaded creative images by URL; createImageView shows one of them, or gives null when the
 * image is not in the cache.
 */
package app.media.player.model.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import app.ui.overlay.tracking.event.ImageSource;

public class ImageHelper {
    public final Map<String, Bitmap> images = new HashMap<>();

    public ImageView createImageView(Context context, ImageSource source) {
        Bitmap bitmap = images.get(source.url);
        if (bitmap == null) {
            return null;
        }
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }
}
