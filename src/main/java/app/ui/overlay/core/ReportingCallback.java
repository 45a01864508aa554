/*
 * SDK-wide report callback (AdSlot.reportingCallback).
 */
package app.ui.overlay.core;

public interface ReportingCallback {
}
