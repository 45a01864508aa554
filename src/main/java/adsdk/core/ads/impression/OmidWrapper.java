/*
 * Starts the Omid library with the application context and reports whether it is active. An
 * IllegalArgumentException from activation goes to OmidLogger instead of reaching the caller.
 */
package adsdk.core.ads.impression;

import android.content.Context;

import com.iab.omid.library.ogury.Omid;

public final class OmidWrapper {
	public static final OmidWrapper INSTANCE = new OmidWrapper();
	
	public static Partner createPartner() {
		return new Partner();
	}
	
	public static void activate(Context context) {
		Preconditions.checkParameterIsNotNull(context, "context");
		try {
			Omid.activate(context.getApplicationContext());
		}
		catch (IllegalArgumentException error) {
			OmidLogger.INSTANCE.log(error);
		}
		
	}
	
	public static boolean isActive() {
		return Omid.isActive();
	}
}
