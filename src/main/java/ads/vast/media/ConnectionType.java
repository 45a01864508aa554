/*
 * The connection type a TypeConfig is built for.
 */
package ads.vast.media;

public final class ConnectionType {
}
