/*
 * Holds two global, mutable boolean switches, and both start off false.
 */
package identity.client;

public class ConfigFlags {
    public static boolean forceRefresh = false;
    public static boolean skipCheck = false;
}
