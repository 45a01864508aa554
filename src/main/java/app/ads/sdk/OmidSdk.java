/*
 * The OMID SDK handle held by OmidObjectHolder.
 */
package app.ads.sdk;

public class OmidSdk {
}
