/*
 * An inline MRAID creative; destroy releases it.
 */
package app.ads.vast.core.creative.mraid;

public interface MraidInline extends app.ads.vast.core.Destroyable {
}
