/*
 * Runs on the task executor after EventCache.startUpload has set the uploading flag: it passes
 * every record in today's cache file to the callback, deletes the cache files, then clears the
 * flag.
 */
package com.xiaomi.onetrack.database;

import java.util.List;

import org.json.JSONObject;

import com.xiaomi.onetrack.api.UploadCallback;
import com.xiaomi.onetrack.util.Logger2;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public final class CacheUploadTask implements Runnable {

    public final UploadCallback callback;

    public CacheUploadTask(UploadCallback uploadCallback) {
        this.callback = uploadCallback;
    }

    @Override
    public void run() {
        try {
            List<JSONObject> cachedRecords = EventCache.readCachedRecords();
            if (cachedRecords != null && cachedRecords.size() > 0) {
                String eventName = null;
                String data = null;
                for (JSONObject jsonObject : cachedRecords) {
                    eventName = jsonObject.optString(StringDecoder2.client(new byte[]{}, 236));
                    data = jsonObject.optString(StringDecoder.client(new byte[]{}, 142));
                    this.callback.upload(eventName, data);
                }
            }
            // Reached only if reading and every upload call finished without throwing; true also
            // deletes today's file, so sent records are not read again.
            EventCache.clearCache(true);
        } catch (Exception e) {
            Logger2.error(StringDecoder.client(new byte[]{}, 225),
                    StringDecoder.client(new byte[]{}, 49) + e.toString());
        }
        // Outside the try, so the flag is reset even after a caught exception and a later
        // startUpload can schedule another attempt.
        EventCache.setUploading(false);
    }
}
