/*
 * SDK-wide listener of ad controllers (AdSlot.controllerListener).
 */
package app.ui.overlay.core.control;

public interface AdControllerListener {
}
