/*
 * The privacy button of a banner: a NativeVideoView whose icon is given as one resource id, wrapped
 * in a ViewIcons icon pair. The second constructor replaces each argument whose mask bit is set with
 * its default (1 size, 2 id, 4 alignment, 8 margins, 16 icon).
 */
package ads.vast.sdk.ui.common.widget.privacy;

import app.layout.IconAlignment;
import app.layout.LayoutDefaults;
import app.layout.ViewMargins;
import app.sdk.core.ui.ads.layout.ViewIcons;
import app.sdk.core.ui.ads.layout.NativeVideoView;
import app.sdk.core.ui.ads.layout.ViewSize;
import com.jh.hhsl.mi.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrivacyButton extends NativeVideoView {

    public PrivacyButton(ViewSize size, int id, IconAlignment alignment, ViewMargins margins, int iconRes) {
        super(size, id, alignment, margins, new ViewIcons(iconRes, 0, 2, null));
    }

    public PrivacyButton(ViewSize size, int id, IconAlignment alignment, ViewMargins margins, int iconRes, int mask,
            DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? LayoutDefaults.defaultSize() : size,
                (mask & 2) != 0 ? -1 : id,
                (mask & 4) != 0 ? IconAlignment.TOP_START : alignment,
                (mask & 8) != 0 ? LayoutDefaults.defaultMargins() : margins,
                (mask & 0x10) != 0 ? R.drawable.default_privacy_icon : iconRes);
    }
}
