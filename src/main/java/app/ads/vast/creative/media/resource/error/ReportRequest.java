/*
 * Pairs a CreativeType kind with a name string, and is reached through AppCore.ReportHolder.
 */
package app.ads.vast.creative.media.resource.error;

public final class ReportRequest {
    public final CreativeType kind;
    public final String name;

    public ReportRequest(CreativeType kind, String name) {
        this.kind = kind;
        this.name = name;
    }
    public final CreativeType getKind() {
        return kind;
    }

    public final String getName() {
        return name;
    }
}
