/*
 * Maps an AppCore variant to a string by testing each subtype in turn and reading the accessor of
 * the payload it wraps.
 */
package app.ads.vast.creative.media.resource.error;

import kotlin.NoWhenBranchMatchedException;

public final class AdData {
    public static final String url(AppCore urlModel) {
        if (urlModel instanceof AppCore.Listener) {
            app.ads.vast.creative.ResourceUrlResolver resolver = app.ads.vast.creative.ResourceUrlResolver.INSTANCE;
            return resolver.url(((AppCore.Listener) urlModel).resource().getUrl());
        }
        if (urlModel instanceof AppCore.AccountHolder) {
            app.ads.vast.creative.ResourceUrlResolver resolver = app.ads.vast.creative.ResourceUrlResolver.INSTANCE;
            return resolver.url(((AppCore.AccountHolder) urlModel).resource().getUrl());
        }
        if (urlModel instanceof AppCore.ReportHolder) {
            ((AppCore.ReportHolder) urlModel).resource().getKind();
            return ((AppCore.ReportHolder) urlModel).resource().getName();
        }
        // Reached for null, since instanceof is false for null, or for any AppCore subclass other
        // than the three tested above.
        throw new NoWhenBranchMatchedException();
    }

    public static final String name(AppCore urlModel) {
        if (urlModel instanceof AppCore.ReportHolder) {
            ((AppCore.ReportHolder) urlModel).resource().getKind();
            return ((AppCore.ReportHolder) urlModel).resource().getName();
        }
        // Only ReportHolder carries a name, so every other input, including null, yields null
        // here.
        return null;
    }
}
