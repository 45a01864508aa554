/*
 * Base of the SDK holder (SdkHolder extends it).
 */
package app.ui.overlay;

public class SdkHolderBase {
}
