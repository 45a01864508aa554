/*
 * Listener of a loaded ad; the parser attaches it to the response.
 */
package adsdk.core.ads.impression;

public interface AdListener {
}
