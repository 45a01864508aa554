/*
 * Sink of the SDK's error reports: ErrorReporter sends each {"err", "st"} map here.
 */
package app.ui.overlay.core.reporting;

import java.util.Map;

public interface EventReporter {
    void send(Map<String, String> report);
}
