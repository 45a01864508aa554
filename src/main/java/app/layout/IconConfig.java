/*
 * Immutable bundle of icon settings whose fields are all final; applyConfig reads its alignment
 * and margins to place the icon view, and DefaultIconConfig supplies defaults for every argument.
 */
package app.layout;

import app.sdk.core.ui.ads.layout.ClickRatioSource;
import app.sdk.core.ui.ads.layout.ViewIcons;
import app.sdk.core.ui.ads.layout.ViewSize;

public class IconConfig {
    public final IconKind mode;
    public final ViewSize size;
    public final int padding;
    public final int textColor;
    public final int backgroundColor;
    public final IconAlignment alignment;
    public final ViewMargins margins;
    public final ViewIcons icons;
    public final ClickRatioSource clickSizeRatio;

    public IconConfig(IconKind mode, ViewSize size, int padding, int textColor, int backgroundColor, IconAlignment alignment, ViewMargins viewMargins, ViewIcons icons, ClickRatioSource clickSizeRatio) {
        this.mode = mode;
        this.size = size;
        this.padding = padding;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.alignment = alignment;
        this.margins = viewMargins;
        this.icons = icons;
        this.clickSizeRatio = clickSizeRatio;
    }

    /**
     * Returns the icons field, which DefaultIconConfig builds from its icon value.
     */
    public final ViewIcons getIcons() {
        return this.icons;
    }

    public final IconAlignment getAlignment() {
        return this.alignment;
    }

    public final ViewSize getSize() {
        return this.size;
    }

    public final int getPadding() {
        return this.padding;
    }

    public final ViewMargins getMargins() {
        return this.margins;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final ClickRatioSource getClickSizeRatio() {
        return this.clickSizeRatio;
    }
}
