/*
 * Icon configuration with built-in defaults: the primary constructor wraps an icon value in a
 * Logger2 before passing everything to IconConfig, and the secondary one replaces any argument
 * whose mask bit is set.
 */
package app.layout;

import app.sdk.core.ui.ads.layout.ClickRatioSource;
import app.sdk.core.ui.ads.layout.Logger2;
import app.sdk.core.ui.ads.layout.PrefsStore;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultIconConfig extends IconConfig {
    public DefaultIconConfig(IconKind mode, PrefsStore size, int padding, int textColor, int backgroundColor2, IconAlignment alignment, ViewMargins margins, int iconRes, ClickRatioSource clickSizeRatio) {
        super(mode, size, padding, textColor, backgroundColor2, alignment, margins, new Logger2(iconRes, 0, 2, null), clickSizeRatio);
    }

    public DefaultIconConfig(IconKind iconKind, PrefsStore prefsStore, int i, int i2, int i3, IconAlignment iconAlignment, ViewMargins viewMargins, int i4, ClickRatioSource clickRatioSource, int i5, DefaultConstructorMarker defaultConstructorMarker) {
        // Each bit of i5, from 1 for the first argument up to 256 for the ninth, swaps that
        // argument for its default; e.g. i5 = 33 (1 + 32) takes INVISIBLE_ICON and TOP_END and
        // keeps the rest as passed, while 511 uses every default.
        this((i5 & 1) != 0 ? IconKind.INVISIBLE_ICON : iconKind, (i5 & 2) != 0 ? LayoutDefaults.getLargeSize() : prefsStore, (i5 & 4) != 0 ? 16 : i, (i5 & 8) != 0 ? -1 : i2, (i5 & 16) != 0 ? -8092540 : i3, (i5 & 32) != 0 ? IconAlignment.TOP_END : iconAlignment, (i5 & 64) != 0 ? LayoutDefaults.getDefaultMargins() : viewMargins, (i5 & 128) != 0 ? 2131231398 : i4, (i5 & 256) != 0 ? new ClickRatioSource(1.0f, null, 2, null) : clickRatioSource);
    }
}
