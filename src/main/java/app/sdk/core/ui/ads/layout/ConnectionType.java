/*
 * Type that declares only an accessor for an integer connection type.
 */
package app.sdk.core.ui.ads.layout;

public class ConnectionType {

    public int type;

    public final int getType() {
        return type;
    }
}
