/*
 * Picks a content URI from a numeric type code, adding the key for some types, queries it, and
 * returns the named column from the first row. It returns null when the cursor is null or has no
 * rows.
 */
package identity.client.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import strings.protect.runtime.codec.impl.StringDecoder;
import strings.protect.runtime.codec.impl.StringUnscrambler;

public class ProviderReader {
    public Context context = null;

    public ProviderReader(Context context) {
        this.context = context;
    }

    public String readValue(int type, String key) {
        String value = null;

        Uri uri = null;
        // Codes 0 and 4 use fixed URIs and codes 1 and 2 add the key to a base URI; any other code
        // leaves uri null.
        switch (type) {
            case 0:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 247));
                break;
            case 1:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 181) + key);
                break;
            case 2:
                uri = Uri.parse(StringUnscrambler.decode(new byte[]{}, 176) + key);
                break;
            case 4:
                uri = Uri.parse(StringDecoder.decode(new byte[]{}, 61));
                break;
            default:
                break;
        }
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            // The break means only the first row is read, even if the provider returns more.
            while (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 5)));
                break;
            }
            // Closed once the value is read, whether or not a row was found.
            cursor.close();
        } else {
            // A null cursor is logged and value stays null.
            Log.d(StringDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 78));
        }
        return value;
    }
}
