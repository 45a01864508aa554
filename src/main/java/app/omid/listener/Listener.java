/*
 * Listener of the OMID JS service handled by a BeaconFactory.
 */
package app.omid.listener;

public class Listener {
}
