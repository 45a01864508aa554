/*
 * Groups a banner's background colour with its privacy and close buttons. The main constructor
 * rejects null buttons, and a second constructor fills omitted arguments with defaults before
 * delegating to the first.
 */
package app.layout;

import ads.vast.sdk.ui.common.widget.privacy.PrivacyButton;
import app.sdk.core.ui.ads.layout.NativeVideoView;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BannerConfig {

    public final int backgroundColor;

    public final NativeVideoView privacyButton;

    public final IconConfig closeButton;

    public BannerConfig(int backgroundColor, NativeVideoView privacyButton, IconConfig closeButton) {
        // Both checks run before any field is set, so no instance is ever created with a null
        // button.
        Intrinsics.checkNotNullParameter(privacyButton, "privacyButton");
        Intrinsics.checkNotNullParameter(closeButton, "closeButton");
        this.backgroundColor = backgroundColor;
        this.privacyButton = privacyButton;
        this.closeButton = closeButton;
    }

    // Each set bit of mask replaces the matching argument with its default: 1 colour, 2 privacy button, 4 close button.
    public BannerConfig(int backgroundColor, NativeVideoView privacyButton, IconConfig closeButton, int mask, DefaultConstructorMarker marker) {
        // For example, mask = 5 takes the default colour and the default close button but keeps the
        // given privacy button; the colour argument is ignored whenever mask is odd.
        this((mask & 1) != 0 ? -15987700 : backgroundColor, (mask & 2) != 0 ? new PrivacyButton(null, 0, null, null, 0, 31, null) : privacyButton, (mask & 4) != 0 ? new DefaultIconConfig(null, null, 0, 0, 0, null, null, 0, null, 511, null) : closeButton);
    }

    public final NativeVideoView getPrivacyButton() {
        return this.privacyButton;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final IconConfig getCloseButton() {
        return this.closeButton;
    }
}
