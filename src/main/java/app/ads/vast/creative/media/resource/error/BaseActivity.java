/*
 * Two-value resource kind, Image or JS, returned by ReportRequest.pageEntryType.
 */
package app.ads.vast.creative.media.resource.error;

public enum BaseActivity {
    Image,
    JS
}
