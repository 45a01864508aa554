/*
 * Writes caught Omid errors to the Android log under the tag omid, but only while the static
 * enabled flag is set.
 */
package adsdk.core.ads.impression;

import android.util.Log;

public final class OmidLogger {
	public static boolean enabled;
	public static final OmidLogger INSTANCE = new OmidLogger();
	
	public static void log(Throwable error) {
		Preconditions.checkParameterIsNotNull(error, "error");
		if (enabled) {
			Log.e("omid", "caught_error", error);
		}
	}
}
