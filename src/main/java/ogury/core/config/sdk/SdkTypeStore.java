/*
 * Reads the stored SDK type from a private SharedPreferences file. The nested Companion offers a
 * factory that builds a store from a Context.
 */
package ogury.core.config.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class SdkTypeStore
{
    public static final Companion companion;
    public final SharedPreferences preferences;

    static {
        companion = new Companion((byte) 0);
    }

    public SdkTypeStore(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        preferences = context.getSharedPreferences("ogury_core_sdk_type_file", Context.MODE_PRIVATE);
    }

    public final int getSdkType() {
        // Returns 0 when no value has ever been stored under this key.
        return preferences.getInt("sdk_type", 0);
    }

    public static final class Companion
    {
        public Companion() {
        }

        public Companion(final byte b) {
            this();
        }

        public static SdkTypeStore create(final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new SdkTypeStore(context);
        }
    }
}
