/*
 * Empty interface that declares no methods, so implementers must supply nothing.
 */
package app.sdk.core.ui.ads.layout;

public interface AdControllerListener {
}
