/*
 * Holds a single ReplayMode, which stays null until assigned.
 */
package app.ad.vast.tracking.event.config;

public class ReportRequest {
    public ReplayMode replayMode;
}
