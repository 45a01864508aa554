/*
 * The ad unit an ad event is about (argument of AppCore/AdEventCallback callbacks).
 */
package app.ui.overlay;

public interface BehaviorTracker {
}
