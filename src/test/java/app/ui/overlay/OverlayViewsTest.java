/*
 * Tests OverlayViews, a set of static helpers that add overlay views to a display frame and fade
 * them out, build caption or image views from an ItemConfig, and resolve colours, cache modes,
 * visibility fractions and areas. It also tests ImageRotator, which shows slideshow images one at
 * a time in a frame. Fade and slideshow timing is checked by advancing the main looper clock in
 * steps, so each assertion sees only the work due by then.
 */
package app.ui.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.five_corp.ad.j0;

import app.ad.vast.tracking.event.model.ContentType;
import app.ad.vast.tracking.event.model.ItemConfig;
import app.ad.vast.tracking.event.model.TextContent;
import app.ad.vast.tracking.event.model.TriggerMode;
import app.media.player.model.cache.ImageHelper;
import app.sync.task.poll.state.CacheMode;
import app.ui.overlay.core.creative.CreativeImage;
import app.ui.overlay.core.creative.layout.SlideshowConfig;
import app.ui.overlay.tracking.event.ImageSource;
import app.ui.overlay.tracking.event.model.OverlayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OverlayViewsTest {

    @Test
    public void tappedOverlayFadesInThenOutAndIsRemoved() {
        FrameLayout display = new FrameLayout(RuntimeEnvironment.getApplication());
        View tapped = new View(display.getContext());
        View always = new View(display.getContext());
        Map<View, TriggerMode> triggers = new HashMap<>();
        triggers.put(tapped, TriggerMode.ON_TAP);
        triggers.put(always, TriggerMode.ALWAYS);
        OverlayInfo info = new OverlayInfo();
        // How long a shown overlay stays before fading, in milliseconds, on the same clock the
        // looper steps below advance.
        info.fadeDelay = 2000;

        // Showing the ALWAYS view adds nothing; only the ON_TAP view becomes the display's one
        // child.
        OverlayViews.showOverlay(triggers, always, display, info);
        OverlayViews.showOverlay(triggers, tapped, display, info);
        assertEquals(1, display.getChildCount());
        assertSame(tapped, display.getChildAt(0));
        // Timeline: at 1000 ms the 2000 ms delay has not run out, at 2000 ms the fade-out starts,
        // and by 2500 ms the fade has ended and its posted removal has run.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertSame(display, tapped.getParent());
        // After the delay the fade-out runs; its end posts the removal.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(tapped.getParent());

        // A mutable list, because removeAll empties it as well as detaching the views.
        List<View> views = new ArrayList<>(Arrays.asList(tapped, always));
        // tapped already has no parent, so removeAll must cope with an unattached view while still
        // detaching always.
        display.addView(always);
        OverlayViews.removeAll(views);
        assertEquals(0, display.getChildCount());
        assertTrue(views.isEmpty());
    }

    @Test
    public void showingAgainWithinTheFadeDelayStartsTheDelayAnew() {
        FrameLayout display = new FrameLayout(RuntimeEnvironment.getApplication());
        View tapped = new View(display.getContext());
        Map<View, TriggerMode> triggers = new HashMap<>();
        triggers.put(tapped, TriggerMode.ON_TAP);
        OverlayInfo info = new OverlayInfo();
        info.fadeDelay = 2000;

        OverlayViews.showOverlay(triggers, tapped, display, info);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Showing again at 1500 ms restarts the 2000 ms delay, so the fade starts at 3500 ms
        // instead of 2000 ms. At 3000 ms the view is still attached, and two more 500 ms steps
        // carry it past the fade start and then the fade's end.
        OverlayViews.showOverlay(triggers, tapped, display, info);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertSame(display, tapped.getParent());
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(tapped.getParent());
    }

    @Test
    public void captionsImagesColoursModesAndVisibility() {
        // A TEXT item becomes a TextView showing the caption, coloured from the title; a hex
        // string written without a leading # still gives red.
        ItemConfig text = new ItemConfig();
        text.contentType = ContentType.TEXT;
        text.text = new TextContent();
        text.text.caption = "Learn more";
        text.text.title = "FF0000";
        text.text.subtitle = "nonsense";
        TextView caption = (TextView) OverlayViews.createTextView(RuntimeEnvironment.getApplication(), null, text);
        assertEquals("Learn more", caption.getText().toString());
        assertEquals(Color.RED, caption.getCurrentTextColor());

        ImageHelper images = new ImageHelper();
        ItemConfig image = new ItemConfig();
        image.contentType = ContentType.IMAGE;
        image.triggerMode = new ImageSource();
        image.triggerMode.url = "https://cdn.example/a.png";
        // An IMAGE item whose url has no bitmap in the helper's map yields null; once a bitmap is
        // stored under that url, an ImageView comes back.
        assertNull(OverlayViews.createTextView(RuntimeEnvironment.getApplication(), images, image));
        images.images.put(image.triggerMode.url, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        assertTrue(OverlayViews.createTextView(RuntimeEnvironment.getApplication(), images, image) instanceof ImageView);

        // A null colour string falls back to black instead of throwing.
        assertEquals(Color.BLACK, OverlayViews.parseColorSafe(null));
        // FORCE_DISABLED overrides an earlier ENABLED; for UNSPECIFIED, DISABLED, ENABLED the
        // result is DISABLED, not the later ENABLED.
        assertEquals(CacheMode.FORCE_DISABLED, OverlayViews.resolveMode(CacheMode.ENABLED, CacheMode.FORCE_DISABLED));
        assertEquals(CacheMode.DISABLED, OverlayViews.resolveMode(CacheMode.UNSPECIFIED, CacheMode.DISABLED, CacheMode.ENABLED));
        // 0.995 of 1.0 counts as visible, so the check allows some slack below a full fraction;
        // 0.0 of 0.0 gives false.
        assertTrue(OverlayViews.isFractionVisible(0.995, 1.0));
        assertFalse(OverlayViews.isFractionVisible(0.0, 0.0));
        // 10 by 20 pixels: 10 * 20 = 200.
        assertEquals(200, OverlayViews.area(new android.graphics.Rect(0, 0, 10, 20)));
    }

    @Test
    public void slideshowShowsEachImageInTurnAndStopsWithoutRepeat() {
        j0 ad = new j0(RuntimeEnvironment.getApplication());
        List<String> loaded = new ArrayList<>();
        // The stub records each requested image url and returns a fresh ImageView, so the list
        // shows when and in what order the rotator loads images.
        ad.l.configType = (context, image) -> {
            loaded.add(image.url);
            return new ImageView(context);
        };
        FrameLayout frame = new FrameLayout(ad.getContext());
        // With the flag false the rotation stops after the last image; 3000 is how long each image
        // stays, matching the first looper step below.
        SlideshowConfig config = new SlideshowConfig(Arrays.asList(new CreativeImage("a"), new CreativeImage("b")),
                false, 3000);
        ImageRotator rotator = new ImageRotator(ad, config, frame);
        // run shows the first image at once and loads only that one; the next image is loaded only
        // when its turn comes.
        rotator.run();
        assertEquals(Arrays.asList("a"), loaded);
        assertSame(rotator.views[0], frame.getChildAt(0));
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("a", "b"), loaded);
        // Each switch replaces the frame's child rather than stacking views.
        assertEquals(1, frame.getChildCount());
        assertSame(rotator.views[1], frame.getChildAt(0));
        // Ten more seconds would cover three more turns, yet no third load happens and index stays
        // at 2, one past the last image, so the rotation has stopped.
        ShadowLooper.idleMainLooper(10000, TimeUnit.MILLISECONDS);
        assertEquals(2, loaded.size());
        assertEquals(2, rotator.index);
    }
}
