/*
 * Declares an empty marker interface with no members to implement.
 */
package ogury.core.config.sdk;

public interface Marker {
}
