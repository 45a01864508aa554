/*
 * Bundles a layout type code with an icon alignment, margins and a ViewIcons icon pair for a native
 * video view. Every argument is handed to Intrinsics.checkNotNullParameter together with its name before
 * the fields are set. All fields are final and exposed through getters, and because equals is not
 * overridden, two instances compare by identity.
 */
package app.sdk.core.ui.ads.layout;

import app.layout.IconAlignment;
import app.layout.ViewMargins;
import kotlin.jvm.internal.Intrinsics;

public class NativeVideoView {

    public final IconAlignment alignment;

    public final ViewIcons icons;

    public final ViewMargins margins;

    public final int type;

    public NativeVideoView(ViewSize size, int type, IconAlignment iconAlignment, ViewMargins viewMargins, ViewIcons icons) {
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(iconAlignment, "alignment");
        Intrinsics.checkNotNullParameter(viewMargins, "margins");
        Intrinsics.checkNotNullParameter(icons, "icons");
        this.type = type;
        this.alignment = iconAlignment;
        this.margins = viewMargins;
        this.icons = icons;
    }


    public final ViewMargins getMargins() {
        return this.margins;
    }



    public final IconAlignment getAlignment() {
        return this.alignment;
    }

    public final int getType() {
        return this.type;
    }

    public final ViewIcons getIcons() {
        return this.icons;
    }
}
