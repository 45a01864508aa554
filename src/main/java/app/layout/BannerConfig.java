/*
 * Groups a banner's background colour with its privacy and close buttons. The main constructor
 * rejects null buttons, and a second constructor fills omitted arguments with defaults before
 * delegating to the first.
 */
package app.layout;

import ads.vast.sdk.ui.common.widget.privacy.StringDecoder;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BannerConfig {

    public final int backgroundColor;

    public final PrivacyButton privacyButton;

    public final CloseButton closeButton;

    public BannerConfig(int backgroundColor, PrivacyButton privacyButton, CloseButton closeButton) {
        // Both checks run before any field is set, so no instance is ever created with a null
        // button.
        Intrinsics.checkNotNullParameter(privacyButton, "privacyButton");
        Intrinsics.checkNotNullParameter(closeButton, "closeButton");
        this.backgroundColor = backgroundColor;
        this.privacyButton = privacyButton;
        this.closeButton = closeButton;
    }

    // Each set bit of i2 replaces the matching argument with its default: 1 colour, 2 privacy button, 4 close button.
    public BannerConfig(int i, PrivacyButton iconHolder, CloseButton iconContextHolder, int i2, DefaultConstructorMarker nativeVideoView) {
        // For example, i2 = 5 takes the default colour and the default close button but keeps the
        // given privacy button; the colour argument is ignored whenever i2 is odd.
        this((i2 & 1) != 0 ? -15987700 : i, (i2 & 2) != 0 ? new StringDecoder(null, 0, null, null, 0, 31, null) : iconHolder, (i2 & 4) != 0 ? new Config(null, null, 0, 0, 0, null, null, 0, null, 511, null) : iconContextHolder);
    }

    public final PrivacyButton getPrivacyButton() {
        return this.privacyButton;
    }

    public final int getBackgroundColor() {
        return this.backgroundColor;
    }

    public final CloseButton getCloseButton() {
        return this.closeButton;
    }
}
