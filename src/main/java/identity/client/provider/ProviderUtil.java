/*
 * Static shortcuts that get the DeviceProfile instance for a context and return its tracking-limit
 * flag or its identifier.
 */
package identity.client.provider;

import android.content.Context;

public class ProviderUtil {

    public static boolean isTrackingLimited(Context context) {
        return DeviceProfile.getInstance(context).isTrackingLimited();
    }

    public static String getIdentifier(Context context) {
        return DeviceProfile.getInstance(context).getIdentifier();
    }
}
