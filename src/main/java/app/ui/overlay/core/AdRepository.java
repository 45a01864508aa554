/*
 * SDK-wide store of loaded ads (AdSlot.repository).
 */
package app.ui.overlay.core;

public interface AdRepository {
}
