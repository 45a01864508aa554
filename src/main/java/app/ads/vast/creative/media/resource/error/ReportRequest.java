/*
 * Pairs a BaseActivity kind with a name string, and is reached through AppCore.ReportHolder.
 */
package app.ads.vast.creative.media.resource.error;

public final class ReportRequest {
    public final BaseActivity pageEntryType() {
        throw null;
    }

    public final String pageEntryName() {
        throw null;
    }
}
