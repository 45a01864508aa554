/*
 * Pairs a BaseActivity kind with a name string, and is reached through AppCore.ReportHolder.
 */
package app.ads.vast.creative.media.resource.error;

public final class ReportRequest {
    public final BaseActivity kind;
    public final String name;

    public ReportRequest(BaseActivity kind, String name) {
        this.kind = kind;
        this.name = name;
    }
    public final BaseActivity getKind() {
        return kind;
    }

    public final String getName() {
        return name;
    }
}
