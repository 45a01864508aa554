/*
 * Holds only a shared singleton instance; it carries no state.
 */
package adsdk.core.ads.impression;

public final class Defaults {
	public static final Defaults INSTANCE = new Defaults();
}
