/*
 * Plain holder for one event entry, with string identifiers, a timestamp, a retry count and a
 * status. Only isValid has logic. The setters store values as given, null included.
 */
package com.xiaomi.onetrack.db.model;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import app.decoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class EventRecord {
    private static final String NULL_VALUE = null;
    /**
     * Values for status. A new record's status is 0, which equals STATUS_PENDING.
     */
    public static final int STATUS_FAILED = 2;
    public static final int STATUS_PENDING = 0;
    public static final int STATUS_SENT = 1;
    /**
     * appId starts null while the other strings start empty, so a record fails isValid until appId
     * is set.
     */
    private String appId;
    private String appKey = "";
    private String packageName = "";
    private String sessionId = "";
    private int retryCount = 0;
    private int status;
    private long timestamp;

    public String getSessionId() {
        return this.sessionId;
    }

    public int getStatus() {
        return this.status;
    }

    public String getAppId() {
        return this.appId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public boolean isValid() {
        try {
            // Valid only when appId, packageName and appKey are all non-null and non-empty.
            // sessionId, status, retryCount and timestamp are not checked.
            return (TextUtils.isEmpty(this.appId) || TextUtils.isEmpty(this.packageName) || TextUtils.isEmpty(this.appKey)) ? false : true;
        } catch (Exception e) {
            // Any exception during the check makes the record count as invalid.
            Logger2.log(StringDecoder2.decode(new byte[]{}, 76), StringDecoder2.decode(new byte[]{}, 110) + e.getMessage());
            return false;
        }
    }

    public void setSessionId(String str) {
        this.sessionId = str;
    }

    public void setAppId(String str) {
        this.appId = str;
    }

    public void setPackageName(String str) {
        this.packageName = str;
    }

    public void setAppKey(String str) {
        this.appKey = str;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setRetryCount(int i) {
        this.retryCount = i;
    }

    public void setTimestamp(long j) {
        this.timestamp = j;
    }
}
