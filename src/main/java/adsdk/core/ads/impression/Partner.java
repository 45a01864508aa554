/*
 * The OMID partner this SDK reports as.
 */
package adsdk.core.ads.impression;

public final class Partner {
}
