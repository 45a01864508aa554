/*
 * Maps an AppCore variant to a string by testing each subtype in turn and reading the accessor of
 * the payload it wraps.
 */
package app.ads.vast.creative.media.resource.error;

import kotlin.NoWhenBranchMatchedException;

public final class AdData {
    public static final String pageEntryType(AppCore urlModel) {
        if (urlModel instanceof AppCore.Listener) {
            app.ads.vast.creative.BaseActivity Provider = app.ads.vast.creative.BaseActivity.pageEntryType;
            return Provider.url(((AppCore.Listener) urlModel).pageEntryType().pageEntryType());
        }
        if (urlModel instanceof AppCore.AccountHolder) {
            app.ads.vast.creative.BaseActivity Provider = app.ads.vast.creative.BaseActivity.pageEntryType;
            return Provider.url(((AppCore.AccountHolder) urlModel).pageEntryType().pageEntryType());
        }
        if (urlModel instanceof AppCore.ReportHolder) {
            ((AppCore.ReportHolder) urlModel).pageEntryType().pageEntryType();
            return ((AppCore.ReportHolder) urlModel).pageEntryType().pageEntryName();
        }
        // Reached for null, since instanceof is false for null, or for any AppCore subclass other
        // than the three tested above.
        throw new NoWhenBranchMatchedException();
    }

    public static final String pageEntryName(AppCore urlModel) {
        if (urlModel instanceof AppCore.ReportHolder) {
            ((AppCore.ReportHolder) urlModel).pageEntryType().pageEntryType();
            return ((AppCore.ReportHolder) urlModel).pageEntryType().pageEntryName();
        }
        // Only ReportHolder carries a name, so every other input, including null, yields null
        // here.
        return null;
    }
}
