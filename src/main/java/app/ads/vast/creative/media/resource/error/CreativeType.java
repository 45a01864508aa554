/*
 * Two-value resource kind, Image or JS, returned by ReportRequest.getKind.
 */
package app.ads.vast.creative.media.resource.error;

public enum CreativeType {
    Image,
    JS
}
