/*
 * Resolves SDK-wide settings for the ad slot container (AdSlot.resolver).
 */
package app.ui.overlay;

public interface Resolver {
}
