package identity.client.provider;

import android.content.Context;
import android.util.SparseArray;

// The device's advertising identifier and tracking-limit flag as the vendor's content
// providers give them (ProviderReader types: 0 identifier, 4 tracking limit). Values are read
// once and read again when ChangeObserver reports a change.
public class DeviceProfile {
    public static final int TYPE_IDENTIFIER = 0;
    public static final int TYPE_LIMIT = 4;
    public static DeviceProfile instance;

    public final ProviderReader reader;
    public final SparseArray<String> values = new SparseArray<String>();

    public DeviceProfile(Context context) {
        reader = new ProviderReader(context.getApplicationContext());
    }

    public static synchronized DeviceProfile getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceProfile(context);
        }
        return instance;
    }

    public synchronized String getValue(int uriType) {
        if (values.indexOfKey(uriType) < 0) {
            values.put(uriType, reader.readValue(uriType, null));
        }
        return values.get(uriType);
    }

    public String getIdentifier() {
        return getValue(TYPE_IDENTIFIER);
    }

    public boolean isTrackingLimited() {
        String value = getValue(TYPE_LIMIT);
        return "1".equals(value) || "true".equals(value);
    }

    public synchronized void refresh(int uriType, String key) {
        values.put(uriType, reader.readValue(uriType, key));
    }
}
