/*
 * Bundles a layout type code with an icon alignment, margins and a Logger2 icon pair for a native
 * video view. Every argument is handed to u6b1au77d8u7e92u6b1au6b1a together with its name before
 * the fields are set. All fields are final and exposed through getters, and because equals is not
 * overridden, two instances compare by identity.
 */
package app.sdk.core.ui.ads.layout;

import app.layout.IconAlignment;
import app.layout.ViewMargins;
import u8975u8070u8070u6b1au77d8.u8975u6b1au6b1au77d8.u6b1au8070u8070u6b1au6b1a.u6b1au77d8u7e92u6b1au6b1a;

public class NativeVideoView {

    public final IconAlignment alignment;

    public final Logger2 icons;

    public final ViewMargins margins;

    public final int type;

    public NativeVideoView(PrefsStore prefsStore, int type, IconAlignment iconAlignment, ViewMargins viewMargins, Logger2 logger2) {
        u6b1au77d8u7e92u6b1au6b1a.襵纒襵襵欚(prefsStore, "size");
        u6b1au77d8u7e92u6b1au6b1a.襵纒襵襵欚(iconAlignment, "alignment");
        u6b1au77d8u7e92u6b1au6b1a.襵纒襵襵欚(viewMargins, "margins");
        u6b1au77d8u7e92u6b1au6b1a.襵纒襵襵欚(logger2, "icons");
        this.type = type;
        this.alignment = iconAlignment;
        this.margins = viewMargins;
        this.icons = logger2;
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

    public final Logger2 getIcons() {
        return this.icons;
    }
}
