/*
 * Icon configuration with built-in defaults: the primary constructor wraps an icon value in a
 * ViewIcons before passing everything to IconConfig, and the secondary one replaces any argument
 * whose mask bit is set.
 */
package app.layout;

import app.sdk.core.ui.ads.layout.ClickRatioSource;
import app.sdk.core.ui.ads.layout.ViewIcons;
import app.sdk.core.ui.ads.layout.ViewSize;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DefaultIconConfig extends IconConfig {
    public DefaultIconConfig(IconKind mode, ViewSize size, int padding, int textColor, int backgroundColor, IconAlignment alignment, ViewMargins margins, int iconRes, ClickRatioSource clickSizeRatio) {
        super(mode, size, padding, textColor, backgroundColor, alignment, margins, new ViewIcons(iconRes, 0, 2, null), clickSizeRatio);
    }

    public DefaultIconConfig(IconKind iconKind, ViewSize viewSize, int padding, int textColor, int backgroundColor, IconAlignment iconAlignment, ViewMargins viewMargins, int iconRes, ClickRatioSource clickRatioSource, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Each bit of mask, from 1 for the first argument up to 256 for the ninth, swaps that
        // argument for its default; e.g. mask = 33 (1 + 32) takes INVISIBLE_ICON and TOP_END and
        // keeps the rest as passed, while 511 uses every default.
        this((mask & 1) != 0 ? IconKind.INVISIBLE_ICON : iconKind, (mask & 2) != 0 ? LayoutDefaults.getLargeSize() : viewSize, (mask & 4) != 0 ? 16 : padding, (mask & 8) != 0 ? -1 : textColor, (mask & 16) != 0 ? -8092540 : backgroundColor, (mask & 32) != 0 ? IconAlignment.TOP_END : iconAlignment, (mask & 64) != 0 ? LayoutDefaults.getDefaultMargins() : viewMargins, (mask & 128) != 0 ? 2131231398 : iconRes, (mask & 256) != 0 ? new ClickRatioSource(1.0f, null, 2, null) : clickRatioSource);
    }
}
