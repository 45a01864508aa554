package ads.sdk.nativead.view;

// A native ad view's container settings (BaseNativeAdView keeps them; nothing sets them yet).
public class AdConfig {

    public static class Settings {
    }
}
