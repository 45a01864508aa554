/*
 * Exposes only getUrl, whose body throws instead of returning a string.
 */
package app.ad.vast.tracking.event;

public class ReportRequest {

    public String getUrl() {
        throw null;
    }
}
