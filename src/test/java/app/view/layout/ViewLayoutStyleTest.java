/*
 * Checks ViewLayoutStyle. Two styles combine with the second one's non-null values winning, and
 * the result turns dp values into pixels at xhdpi, 2 px per dp, for layout sizes, margins,
 * gravity, padding, relative rules and text size. A second test checks that LogHelper.warn writes
 * under the CommonLog tag.
 */
package app.view.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ViewLayoutStyleTest {
    @Test
    public void combinedStyleIsScaledIntoLayoutParamsAndPadding() {
        Context context = RuntimeEnvironment.getApplication();
        ViewLayoutStyle base = new ViewLayoutStyle();
        // null leaves the right margin unset; the combined style turns it into 0 px.
        base.setMargins(4, 8, null, 2);
        base.setPadding(1, 1, 1, 1);
        base.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        // -1, the MATCH_PARENT value, passes through unscaled, while the height of 50 doubles to
        // 100 px.
        base.setLayoutWidth(-1);
        ViewLayoutStyle over = new ViewLayoutStyle();
        over.setMargins(null, 10, null, null);
        over.setVerticalGravity(Gravity.BOTTOM);
        over.setLayoutHeight(50);
        // combine returns a new style. Values set in over replace the base ones and nulls keep the
        // base value, so top becomes 10 while left 4, bottom 2, padding and horizontal gravity
        // come from base.
        ViewLayoutStyle style = base.combine(over);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(style.getLayoutWidth(context), style.getLayoutHeight(context));
        style.applyMargins(context, params);
        style.applyGravity(params);
        assertEquals(-1, params.width);
        // Margins 4, 10 and 2 dp give 8, 20 and 4 px; the unset right margin gives 0.
        assertEquals(100, params.height);
        assertEquals(8, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(0, params.rightMargin);
        assertEquals(4, params.bottomMargin);
        // The horizontal gravity from base and the vertical gravity from over are OR'd into one
        // value.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        // base keeps its own top margin of 8, that is 16 px, so combine left it unchanged.
        assertEquals(16, base.getTopMargin(context).intValue());
        // 32 px comes back although neither style set a size, that is 16 at a scale of 2.
        assertEquals(32f, style.getTextSize(context), 0f);

        View view = new View(context);
        style.applyPadding(context, view);
        // 1 dp of padding becomes 2 px.
        assertEquals(2, view.getPaddingLeft());

        RelativeLayout.LayoutParams rules = new RelativeLayout.LayoutParams(0, 0);
        // The gravity becomes RelativeLayout rules: horizontal centre as CENTER_HORIZONTAL and
        // bottom as ALIGN_PARENT_BOTTOM.
        style.applyRelativeRules(rules);
        assertEquals(RelativeLayout.TRUE, rules.getRules()[RelativeLayout.CENTER_HORIZONTAL]);
        assertEquals(RelativeLayout.TRUE, rules.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);

        // An unset max width reads as Integer.MAX_VALUE and an unset min height as 0, so neither
        // limits the view.
        assertEquals(Integer.MAX_VALUE, style.getMaxWidth().intValue());
        assertEquals(0, style.getMinHeight().intValue());
    }

    @Test
    public void logHelperWritesUnderTheCommonTag() {
        // the app logger's default tag is hidden (""): keep its caller-prefix branch off (see ImageCacheTest)
        ShadowLog.clear();
        ShadowLog.setLoggable("", Log.ASSERT);
        // The first argument is not the log tag: the entry is found under CommonLog, with the
        // message in its text.
        LogHelper.warn("Layout", "no width");
        assertTrue(ShadowLog.getLogsForTag("CommonLog").get(0).msg.contains("no width"));
    }
}
