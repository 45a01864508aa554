/*
 * Type that declares only an accessor for an integer connection type.
 */
package app.sdk.core.ui.ads.layout;

public class ConnectionType {

    public final int getType() {
        throw null;
    }
}
