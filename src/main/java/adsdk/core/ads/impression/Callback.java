/*
 * Contract for receiving a Result through a single onResult call.
 */
package adsdk.core.ads.impression;

public interface Callback {
	public abstract void onResult(Result result);
}
