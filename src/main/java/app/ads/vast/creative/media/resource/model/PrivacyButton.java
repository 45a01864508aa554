/*
 * A LayoutElement whose icon is given as an integer resource id, which is wrapped in an IconSource
 * before it reaches the superclass.
 */
package app.ads.vast.creative.media.resource.model;

import app.layout.IconAlignment;
import app.layout.LayoutDefaults;
import app.layout.ViewMargins;
import app.sdk.core.ui.ads.layout.ViewIcons;
import app.sdk.core.ui.ads.layout.NativeVideoView;
import app.sdk.core.ui.ads.layout.ViewSize;

import com.jh.hhsl.mi.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrivacyButton extends NativeVideoView {
    /**
     * The other four arguments go to LayoutElement unchanged. Only iconRes is turned into an
     * IconSource.
     */
    public PrivacyButton(ViewSize size, int id, IconAlignment alignment, ViewMargins margins, int iconRes) {
        super(size, id, alignment, margins, new ViewIcons(iconRes, 0, 2, null));
    }

    // Each bit set in mask replaces the matching argument with its default value.
    public PrivacyButton(ViewSize size, int id, IconAlignment alignment, ViewMargins margins, int iconRes, int mask,
            DefaultConstructorMarker marker) {
        // Bit 1 picks LayoutDefaults.defaultSize(), bit 2 sets id to -1, bit 4 sets
        // Alignment.TOP_START, bit 8 picks LayoutDefaults.defaultMargins(), and bit 0x10 uses the
        // fixed resource constant. For example, mask 0x12 keeps size, alignment and margins, sets
        // id to -1 and uses the constant icon.
        this((mask & 1) != 0 ? LayoutDefaults.defaultSize() : size,
                (mask & 2) != 0 ? -1 : id,
                (mask & 4) != 0 ? IconAlignment.TOP_START : alignment,
                (mask & 8) != 0 ? LayoutDefaults.defaultMargins() : margins,
                (mask & 0x10) != 0 ? R.drawable.default_privacy_icon : iconRes);
    }
}
