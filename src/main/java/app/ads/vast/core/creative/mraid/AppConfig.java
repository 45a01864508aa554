/*
 * An inline MRAID creative; destroy releases it.
 */
package app.ads.vast.core.creative.mraid;

public interface AppConfig extends app.ads.vast.core.Destroyable {
}
