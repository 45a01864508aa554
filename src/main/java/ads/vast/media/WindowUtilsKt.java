/*
 * Helpers for a full-screen activity. consumeBackPress disables the back button through the
 * OnBackPressedDispatcher. hideSystemBars hides the status and navigation bars, using the insets
 * controller on API 30 and newer and the older system UI visibility flags below that.
 */
package ads.vast.media;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.internal.Intrinsics;

public final class WindowUtilsKt {
    /**
     * Registers an enabled callback that swallows back presses.
     */
    public static final void consumeBackPress(AppCompatActivity appCompatActivity) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "<this>");
        // Passing the activity as the LifecycleOwner ties the callback to its lifecycle: it is
        // active only while the activity is started and is removed when the activity is destroyed.
        appCompatActivity.getOnBackPressedDispatcher().addCallback(appCompatActivity, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        });
    }

    public static final void hideSystemBars(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        View decorView = activity.getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Content is laid out behind the bars, so the layout does not shift when they are
            // hidden.
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
            WindowInsetsControllerCompat windowInsetsControllerCompat = new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
            windowInsetsControllerCompat.hide(WindowInsetsCompat.Type.systemBars());
            // 2: bars reappear transiently on swipe
            windowInsetsControllerCompat.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // Returning here keeps the legacy visibility flags below from also being applied on
            // API 30 and newer.
            return;
        }
        // 5894: immersive sticky fullscreen with hidden navigation and stable layout
        decorView.setSystemUiVisibility(5894);
    }
}
