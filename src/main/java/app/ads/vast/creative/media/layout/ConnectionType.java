/*
 * The connection type a resource model is bound to.
 */
package app.ads.vast.creative.media.layout;

public class ConnectionType {
}
