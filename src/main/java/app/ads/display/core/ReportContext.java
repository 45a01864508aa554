/*
 * Where a controller's reports go: event and error reports share one queue, beacons have another;
 * both are sent over httpClient to URLs from urlBuilder, and error descriptions go to logger.
 */
package app.ads.display.core;

import app.ads.display.ErrorReporter;
import app.ads.display.core.report.HttpClient;
import app.ads.display.core.report.TaskQueue;
import app.ads.display.core.report.UrlBuilder;

public class ReportContext {
    public final TaskQueue reportQueue;
    public final TaskQueue beaconQueue;
    public final UrlBuilder urlBuilder;
    public final HttpClient httpClient;
    public final ErrorReporter logger;

    public ReportContext(TaskQueue reportQueue, TaskQueue beaconQueue, UrlBuilder urlBuilder, HttpClient httpClient,
            ErrorReporter logger) {
        this.reportQueue = reportQueue;
        this.beaconQueue = beaconQueue;
        this.urlBuilder = urlBuilder;
        this.httpClient = httpClient;
        this.logger = logger;
    }
}
