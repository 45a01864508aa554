/*
 * Sends one event report.
 */
package app.ads.display.core.report;

import app.ads.display.core.event.AdEvent;

/**
 * The URL is built when the task runs, not when it is created, so changes made to params or
 * enabled before then are included.
 */
public class EventReportTask implements Runnable {
    public final AdEvent event;
    public final UrlBuilder urlBuilder;
    public final HttpClient httpClient;

    public EventReportTask(AdEvent event, UrlBuilder urlBuilder, HttpClient httpClient) {
        this.event = event;
        this.urlBuilder = urlBuilder;
        this.httpClient = httpClient;
    }

    @Override
    public void run() {
        // The returned status is discarded, so a failed send (-1) is lost.
        httpClient.get(urlBuilder.eventUrl(event));
    }
}
