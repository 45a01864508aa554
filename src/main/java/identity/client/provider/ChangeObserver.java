/*
 * Watches a content URI and passes each change notification to DeviceProfile.refresh, using the
 * URI type and key given at construction so the matching cached value can be read again. Without a
 * client it only logs an error.
 */
package identity.client.provider;

import android.database.ContentObserver;
import android.util.Log;

import strings.protect.runtime.codec.impl.StringDecoder;
import strings.protect.runtime.codec.impl.StringUnscrambler;

public class ChangeObserver extends ContentObserver {
    public DeviceProfile client = null;
    public int uriType = -1;
    public String key = null;
    public ChangeObserver(DeviceProfile client, int uriType, String key) {
        // Passing no Handler means onChange is not posted to a looper and runs on the thread that
        // delivers the notification.
        super(null);
        this.client = client;
        this.uriType = uriType;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (null != client) {
            this.client.refresh(uriType, key);
        } else {
            Log.e(StringDecoder.decode(new byte[]{}, 120),
                    StringUnscrambler.decode(new byte[]{}, 171));
        }
    }
}
