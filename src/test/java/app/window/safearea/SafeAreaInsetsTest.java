/*
 * Checks SafeAreaInsets on an emulated screen without a display cutout: hasNotch is false and
 * getSafeArea equals the window's visible display frame. Both hold after full activity setup and
 * when only onCreate has run.
 */
package app.window.safearea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SafeAreaInsetsTest {
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void screenWithoutCutoutHasNoNotchAndTheWholeVisibleFrameIsSafe() throws Exception {
        // Full setup attaches and shows the window; at the default density the 360 dp width is
        // also 360 px, as the last check expects.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);

        assertFalse(SafeAreaInsets.hasNotch(activity));
        Rect safe = SafeAreaInsets.getSafeArea(activity);
        // With no cutout nothing is taken off the frame, so the safe area is the visible frame
        // itself.
        assertEquals(visible, safe);
        assertEquals(360, safe.width());
    }

    @Test
    public void beforeTheWindowIsShownThereIsNoCutoutToRead() throws Exception {
        // The window has not been shown yet; hasNotch still answers false and the safe area falls
        // back to the visible frame rather than failing.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get(); // as in onCreate
        assertFalse(SafeAreaInsets.hasNotch(activity));
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        assertEquals(visible, SafeAreaInsets.getSafeArea(activity));
    }
}
