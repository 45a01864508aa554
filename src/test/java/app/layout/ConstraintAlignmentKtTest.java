/*
 * Exercises the constraint helpers that place icons in a ConstraintLayout. applyConfig,
 * applyAlignment and constrainIcon anchor a view to parent corners with margins, setPercentSize
 * sizes it as a fraction of the parent, and removeFromParent detaches it. The helpers find the
 * view through an object's getViewId, so withViewId builds an interface proxy that answers only
 * that; the tests then read the anchors back from the ConstraintLayout.LayoutParams. A second test
 * renders the default close button and checks that the default privacy icon resolves to a
 * drawable.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jh.hhsl.mi.R;

import app.sdk.core.ui.ads.layout.AppConfig;
import app.sdk.core.ui.ads.layout.NativeVideoView;

import io.voodoo.adn.xenoss.internal.ui.CountdownButtonImpl;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ConstraintAlignmentKtTest {

    /**
     * UNSET marks a side with no anchor; PARENT_ID means the side is anchored to the parent.
     */
    private static final int UNSET = ConstraintLayout.LayoutParams.UNSET;
    private static final int PARENT = ConstraintLayout.LayoutParams.PARENT_ID;

    /**
     * Dynamic proxy over an interface: getViewId returns id and every other call returns null, so
     * any other method with a primitive return type would throw if called.
     */
    private static <T> T withViewId(Class<T> type, int id) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type},
                (proxy, method, args) -> method.getName().equals("getViewId") ? id : null));
    }

    @Test
    public void pinsIconToCornersAndSizesByPercent() {
        ConstraintLayout parent = new ConstraintLayout(RuntimeEnvironment.getApplication());
        View icon = new View(parent.getContext());
        icon.setId(View.generateViewId());
        // The assertions cast the icon's params to ConstraintLayout.LayoutParams, so it has to be
        // added to the parent with that type.
        parent.addView(icon, new ConstraintLayout.LayoutParams(10, 10));

        // Defaults of the close button (mask 511): top-end corner, margins 10/30/10/36 dp.
        IconConfig close = new DefaultIconConfig(null, null, 0, 0, 0, null, null, 0, null, 511, null);
        // Only top and end are anchored, with their margins taken from
        // LayoutDefaults.getDefaultMargins().
        ConstraintAlignmentKt.applyConfig(parent, withViewId(CountdownControl.class, icon.getId()), close);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(PARENT, lp.topToTop);
        assertEquals(PARENT, lp.endToEnd);
        assertEquals(UNSET, lp.bottomToBottom);
        assertEquals(UNSET, lp.startToStart);
        ViewMargins margins = LayoutDefaults.getDefaultMargins();
        assertEquals(margins.getTop(), lp.topMargin);
        assertEquals(margins.getEnd(), lp.getMarginEnd());

        // Moving to the opposite corner clears the old anchors; null margins keep the current ones.
        ConstraintAlignmentKt.applyAlignment(parent, icon.getId(), IconAlignment.BOTTOM_START, null);
        lp = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(PARENT, lp.bottomToBottom);
        assertEquals(PARENT, lp.startToStart);
        assertEquals(UNSET, lp.topToTop);
        assertEquals(UNSET, lp.endToEnd);

        // The banner's default privacy button: top-start, small size, wrapped icon.
        BannerConfig banner = new BannerConfig(0, null, null, 7, null);
        NativeVideoView privacy = banner.getPrivacyButton();
        assertEquals(-15987700, banner.getBackgroundColor());
        assertEquals(IconAlignment.TOP_START, privacy.getAlignment());
        assertEquals(2131231399, privacy.getIcons().getIconRes());
        // The banner's close button sits top-end, with a click size ratio of 1 and no aspect
        // ratio.
        assertEquals(IconAlignment.TOP_END, banner.getCloseButton().getAlignment());
        assertEquals(1.0f, banner.getCloseButton().getClickSizeRatio().getSizeRatio(), 0f);
        assertNull(banner.getCloseButton().getClickSizeRatio().getRatio());
        // constrainIcon takes the privacy button's config, and its start margin comes from the
        // same defaults.
        ConstraintAlignmentKt.constrainIcon(parent, withViewId(AppConfig.class, icon.getId()), privacy);
        lp = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(PARENT, lp.topToTop);
        assertEquals(PARENT, lp.startToStart);
        assertEquals(LayoutDefaults.getDefaultMargins().getStart(), lp.getMarginStart());

        // A single fraction sets both the percent width and the percent height to 0.25.
        ConstraintAlignmentKt.setPercentSize(parent, icon, 0.25f);
        lp = (ConstraintLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(0.25f, lp.matchConstraintPercentWidth, 0f);
        assertEquals(0.25f, lp.matchConstraintPercentHeight, 0f);

        // removeFromParent returns Unit only when it detached the view; a second call, or a view
        // that has no parent, returns null.
        assertSame(Unit.INSTANCE, ConstraintAlignmentKt.removeFromParent(icon));
        assertNull(ConstraintAlignmentKt.removeFromParent(icon));
        assertEquals(0, parent.getChildCount());
        assertNull(ConstraintAlignmentKt.removeFromParent(new FrameLayout(parent.getContext())));
    }

    @Test
    public void defaultCloseAndPrivacyIconsInflate() {
        // Renders the default close config into the widget, whose icon ImageView must then hold a
        // drawable.
        CountdownButtonImpl button = new CountdownButtonImpl(RuntimeEnvironment.getApplication(), null);
        button.render(new DefaultIconConfig(null, null, 0, 0, 0, null, null, 0, null, 511, null));
        assertNotNull(((ImageView) button.findViewById(R.id.xenoss__countdownButtonIcon)).getDrawable());
        int privacy = new BannerConfig(0, null, null, 7, null).getPrivacyButton().getIcons().getIconRes();
        assertNotNull(RuntimeEnvironment.getApplication().getDrawable(privacy));
    }
}
