/*
 * Holds a single AccountApi, which stays null until assigned.
 */
package app.ad.vast.tracking.event.config;

public class ReportRequest {
    public AccountApi pageEntryType;
}
