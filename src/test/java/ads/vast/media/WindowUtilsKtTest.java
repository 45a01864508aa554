/*
 * Checks that hideSystemBars keeps hidden bars reachable by a swipe, and that after
 * consumeBackPress a back press leaves the activity running.
 */
package ads.vast.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.WindowInsetsController;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Full-screen helpers. */
@RunWith(RobolectricTestRunner.class)
public class WindowUtilsKtTest {
    @Test
    public void hidesBarsAndSwallowsBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WindowUtilsKt.hideSystemBars(activity);
        assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
                activity.getWindow().getInsetsController().getSystemBarsBehavior());

        // The AppCompat theme is set on the activity before setup, because AppCompatActivity
        // refuses to create its views without an AppCompat theme.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        AppCompatActivity compat = controller.setup().get();
        WindowUtilsKt.consumeBackPress(compat);
        // With no enabled callback, a back press would finish the activity, so isFinishing staying
        // false shows consumeBackPress took it.
        compat.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(compat.isFinishing());
    }
}
