/*
 * Holds two Config references, reload and phaseError, either of which may be null.
 */
package app.ad.vast.tracking.event.layout;

import app.ad.vast.tracking.event.Config;

public class ConnectionType {

    public Config reload;

    public Config phaseError;
}
