/*
 * OMID objects of a loaded ad: its MediaEvents (null when OMID is absent) and where failed OMID
 * calls are reported.
 */
package app.ads.display.core.omid;

import app.ads.display.ErrorReporter;

public class OmidSession {
    public final Object mediaEvents;
    public final ErrorReporter errorReporter;

    public OmidSession(Object mediaEvents, ErrorReporter errorReporter) {
        this.mediaEvents = mediaEvents;
        this.errorReporter = errorReporter;
    }
}
