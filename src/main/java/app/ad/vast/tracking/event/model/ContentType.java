/*
 * Distinguishes text content from image content.
 */
package app.ad.vast.tracking.event.model;

public enum ContentType {
    TEXT(1), IMAGE(2);

    ContentType(int value) {}
}
