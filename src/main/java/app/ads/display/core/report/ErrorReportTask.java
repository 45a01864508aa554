/*
 * Logs one error and sends its report.
 */
package app.ads.display.core.report;

import app.ads.display.ErrorReporter;
import app.ads.display.core.event.ErrorEvent;

/**
 * Does both of its steps on whichever thread runs it: the log call first, then the blocking HTTP
 * request.
 */
public class ErrorReportTask implements Runnable {
    public final ErrorEvent event;
    public final UrlBuilder urlBuilder;
    public final HttpClient httpClient;
    public final ErrorReporter logger;

    public ErrorReportTask(ErrorEvent event, UrlBuilder urlBuilder, HttpClient httpClient, ErrorReporter logger) {
        this.event = event;
        this.urlBuilder = urlBuilder;
        this.httpClient = httpClient;
        this.logger = logger;
    }

    @Override
    public void run() {
        // Logs before sending, so the error is recorded even if the request fails. The same
        // describe() text also becomes the m parameter of the URL.
        logger.report(event.error.describe());
        // The returned status is discarded.
        httpClient.get(urlBuilder.errorUrl(event));
    }
}
