/*
 * The type of a click region (layout.BaseActivity.clickType).
 */
package app.ad.vast.tracking.event.layout;

public class StringDecoder {
}
