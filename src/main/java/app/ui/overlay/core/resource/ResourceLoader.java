/*
 * SDK-wide loader of creative resources (AdSlot.loader).
 */
package app.ui.overlay.core.resource;

public interface ResourceLoader {
}
