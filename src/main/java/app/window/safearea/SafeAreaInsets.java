/*
 * Computes the rectangle an activity can draw in without overlapping a display cutout. getSafeArea
 * starts from the decor view's visible display frame and moves each edge inward by cutout insets
 * chosen by SDK level: above API 28 from the platform DisplayCutout, on API 26 to 28 from a
 * brand-specific CutoutProvider chosen by getRomHelper, and below that no insets at all. hasNotch
 * uses the same version split to report whether a cutout exists. Both static entry points work
 * through the shared singleton instance.
 */
package app.window.safearea;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class SafeAreaInsets {
    public static final SafeAreaInsets instance = new SafeAreaInsets(); // 实例

    public static final boolean hasNotch(Activity activity) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(activity, app.core.internal.text.codec.StringCipher.decrypt(new byte[0], 45));
        int sdkVersion = Build.VERSION.SDK_INT; // 系统版本号
        // API 28 itself takes the brand-provider branch even though DisplayCutout exists there;
        // only API 29 and later read platform insets.
        if (sdkVersion > Build.VERSION_CODES.P) {
            // A null cutout, which also comes back before the decor view is attached, makes this
            // report no notch.
            return instance.getDisplayCutout(activity) != null; // 大于 9.0
        } else if (sdkVersion >= Build.VERSION_CODES.O) {
            return instance.getRomHelper().hasCutoutFeature(activity); // 小于等于 9.0，大于等于 8.0
        }
        return false;
    }

    public static final Rect getSafeArea(Activity activity) throws IllegalAccessException, InvocationTargetException {
        Intrinsics.checkNotNullParameter(activity, app.core.internal.text.codec.StringDecoder.decode(new byte[0], 193));
        Rect rect = instance.getVisibleFrame(activity);
        int sdkVersion = Build.VERSION.SDK_INT;
        // Worked example: a frame of (0, 0, 1080, 2340) with a top inset of 80 becomes (0, 80,
        // 1080, 2340) after the edges below are adjusted.
        Rect insets = sdkVersion > Build.VERSION_CODES.P ? instance.getCutoutInsets(activity) : sdkVersion >= Build.VERSION_CODES.O ? instance.getOemInsets(activity) : new Rect(0, 0, 0, 0);
        rect.left += insets.left;
        rect.top += insets.top;
        // Right and bottom are subtracted because they are far-edge coordinates, so the safe area
        // shrinks from both sides.
        rect.right -= insets.right;
        rect.bottom -= insets.bottom;
        return rect;
    }

    public final Rect getVisibleFrame(Activity activity) {
        Rect rect = new Rect();
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, app.core.internal.text.codec.StringDecoder.decode(new byte[0], 26));
        // The frame is filled from the window's current layout, so it depends on the decor view
        // already being laid out.
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public final DisplayCutout getDisplayCutout(Activity activity) {
        Window window = activity.getWindow();
        Intrinsics.checkNotNullExpressionValue(window, app.core.internal.text.codec.StringDecoder.decode(new byte[0], 157));
        View decorView = window.getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, app.core.internal.text.codec.StringDecoder.decode(new byte[0], 40));
        // Root insets are only available once the view is attached to a window.
        WindowInsets windowInsets = decorView.getRootWindowInsets();
        if (windowInsets != null) {
            return windowInsets.getDisplayCutout();
        }
        else{
            return null; // not attached yet: no insets to read
        }

    }

    public final String getBrand() {
        String brand = Build.BRAND;
        Intrinsics.checkNotNullExpressionValue(brand, app.core.internal.text.codec.StringDecoder.decode(new byte[0], 165));
        return brand;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    public final Rect getCutoutInsets(Activity activity) {
        DisplayCutout displayCutout = this.getDisplayCutout(activity);

        // With no cutout, an all-zero rect is returned, so getSafeArea leaves the visible frame
        // unchanged.
        return displayCutout == null ? new Rect()
                : new Rect(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final Rect getOemInsets(Activity activity) throws IllegalAccessException, InvocationTargetException {
        CutoutProvider cutoutProvider = this.getRomHelper();
        // The provider's rect is only requested when it reports the cutout feature; otherwise the
        // insets are zero.
        return cutoutProvider.hasCutoutFeature(activity) ? cutoutProvider.getCutoutRect(activity) : new Rect();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final CutoutProvider getRomHelper() {
        String brand = this.getBrand();
        Locale ROOT = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(ROOT, app.core.internal.text.codec.StringDecoder.decode(new byte[0], 138));
        if(brand == null){
            throw new NullPointerException(app.core.internal.text.codec.StringCipher.decrypt(new byte[0], 252));
        }
        // Uppercasing with Locale.ROOT keeps the brand comparison independent of the device's
        // default locale.
        String upperBrand = brand.toUpperCase(ROOT);
        Intrinsics.checkNotNullExpressionValue(upperBrand, app.core.internal.text.codec.StringDecoder.decode(new byte[0], 234));
        // 按品牌选择对应的刘海屏适配实现
        switch (upperBrand.hashCode()) {
            case -1706170181:
                if (upperBrand.equals(app.core.internal.text.codec.StringDecoder.decode(new byte[0], 80))) {
                    return new PropertyCutoutProvider();
                }
                break;
            case 2141820391:
                if (upperBrand.equals(app.core.internal.text.codec.StringDecoder.decode(new byte[0], 55))) {
                    return new RomHelperDefault();
                }
                break;
            case 2432928:
                if (upperBrand.equals(app.core.internal.text.codec.StringDecoder.decode(new byte[0], 41))) {
                    return new FeatureCutoutProvider();
                }
                break;
            case 2634924:
                if (upperBrand.equals(app.core.internal.text.codec.StringCipher.decrypt(new byte[0], 233))) {
                    return new FlagCutoutProvider();
                }
        }
        // Any brand that matches no case, including a hash match whose equals check fails, gets
        // the base CutoutProvider.
        return new CutoutProvider();
    }

}
