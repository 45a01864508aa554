/*
 * Holds two Resource references, reload and phaseError, either of which may be null.
 */
package app.ad.vast.tracking.event.layout;

import app.ad.vast.tracking.event.Resource;

public class ConnectionType {

    public Resource reload;

    public Resource phaseError;
}
