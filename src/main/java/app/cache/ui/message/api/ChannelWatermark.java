/*
 * Puts a half-transparent copy of the app's launcher icon over the screen it is given, in the top
 * end corner. The size is set in dp, so it looks the same at any density. getInstance hands out
 * one shared object, made on first use.
 */
package app.cache.ui.message.api;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.ads.bridge.AdManager;

// Shows the channel watermark: the app's logo, faint, in the top corner of the screen in front.
public class ChannelWatermark {
    public static final int LOGO_DP = 48;
    public static final float LOGO_ALPHA = 0.5f;
    public static ChannelWatermark instance;

    public static synchronized ChannelWatermark getInstance() {
        if (instance == null) {
            instance = new ChannelWatermark();
        }
        return instance;
    }

    public void showLogo(Context context) throws InterruptedException {
        // A context that is not an Activity falls back to the activity AdManager holds. With
        // neither, or with a screen that is already finishing, nothing is drawn.
        Activity activity = context instanceof Activity ? (Activity) context : AdManager.getInstance().getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Each call adds another icon view to the decor view.
        ImageView logo = new ImageView(activity);
        logo.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        logo.setAlpha(LOGO_ALPHA);
        // 48 dp rounded to the nearest pixel: at density 2.75 that is 48 × 2.75 + 0.5 = 132.5,
        // cast down to 132 px.
        int size = (int) (LOGO_DP * activity.getResources().getDisplayMetrics().density + 0.5f);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(logo,
                new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }
}
