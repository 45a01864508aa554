/*
 * Kinds of ad a load asks for.
 */
package adsdk.core.ads.impression;

public enum AdType {
    INTERSTITIAL,
    REWARDED,
    BANNER
}
