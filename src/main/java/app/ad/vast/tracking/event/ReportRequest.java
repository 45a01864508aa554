/*
 * Exposes only getUrl, the url it holds.
 */
package app.ad.vast.tracking.event;

public class ReportRequest {
    public String url;

    public String getUrl() {
        return url;
    }
}
