/*
 * Extra data a beacon request may carry (BeaconRequest's optional second argument).
 */
package app.ui.overlay;

public class BeaconExtras {
}
