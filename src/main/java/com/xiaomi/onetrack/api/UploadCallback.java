package com.xiaomi.onetrack.api;

/**
 * Receives each event of the offline cache when the cache is handed back for upload.
 */
public interface UploadCallback {
    void upload(String eventName, String data);
}
