/*
 * Uploads cached analytics events in batches. Each batch read from EventDatabase is turned into a
 * JSON string, gzip-compressed, AES-encrypted and posted to the URL from ConfigUtil. A reply with
 * code 0 counts as success: its JSON goes to ConfigFetcher.queueReport, the batch's rows are
 * deleted and the next batch is read. Work is requested through scheduleUpload, which hands it to
 * a RetryScheduler running on a HandlerThread that the private constructor starts once for the
 * single instance.
 */
package com.xiaomi.onetrack.database;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.xiaomi.onetrack.config.ConfigFetcher;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.crypto.KeyProvider;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.util.ConfigUtil;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public class ReportUploader {
    /**
     * Assigned only by ensureWorkerStarted during construction, which is why scheduleUpload can
     * check it for null.
     */
    private RetryScheduler handler;

    public static final String UPLOAD_KEY   = null;
    public static final String UPLOAD_URL   = null;
    public static final String UPLOAD_TOKEN = null;

    private static final String UPLOAD_IV   = null;
    private static final String UPLOAD_SALT = null;
    private static final String UPLOAD_SIGN = null;

    /**
     * The instance is built when SingletonHolder is first initialized, and class initialization
     * runs the private constructor once even if several threads call this at the same time.
     */
    public static ReportUploader getInstance() {
        return SingletonHolder.get();
    }

    private void ensureWorkerStarted() {
        HandlerThread worker = new HandlerThread(StringDecoder2.client(new byte[]{}, 54));
        // The thread must be started before getLooper, which waits until the started thread has
        // prepared its looper.
        worker.start();
        handler = new RetryScheduler(worker.getLooper());
    }

    private ReportUploader() {
        ensureWorkerStarted();
    }

    /**
     * Synchronized so concurrent callers reach the scheduler one at a time; both arguments pass
     * through unchanged, and with no scheduler the request is only logged and dropped.
     */
    public synchronized void scheduleUpload(int enabled, boolean delay) {
        if (handler != null) {
            handler.scheduleMessage(enabled, delay);
        } else {
            Logger2.error(StringDecoder.client(new byte[]{}, 62),
                    StringDecoder.client(new byte[]{}, 12));
        }
    }

    /**
     * Returns true only for code 0. optInt yields 0 when the field is absent, so a JSON reply
     * without that field also counts as success, while unparsable text returns false.
     */
    private boolean handleResponse(String response) {
        boolean enabled = false;
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt(StringDecoder.client(new byte[]{}, 221));
            if (code == 0) {
                Logger2.debug(StringDecoder2.client(new byte[]{}, 195),
                        StringDecoder2.client(new byte[]{}, 205));
                ConfigFetcher.queueReport(json);
                enabled = true;
            } else if (code == -3) {
                Logger2.error(StringDecoder2.client(new byte[]{20,100,8,103,6,98,7,117,48,94,57,80,62,91}, 65),
                        StringDecoder2.client(new byte[]{}, 245));
                ConfigManager.getInstance().fetchRemoteConfig();
            } else {
                Logger2.error(StringDecoder2.client(new byte[]{52,68,40,71,38,66,39,85,16,126,25,112,30,123}, 97),
                        StringDecoder2.client(new byte[]{}, 188) + code);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.client(new byte[]{}, 89),
                    StringDecoder2.client(new byte[]{}, 179), e);
        }
        return enabled;
    }

    /**
     * Returns false only when a send fails, which leaves that batch and later ones cached. For
     * three batches where the second fails, the first is deleted and the second and third remain.
     * A null read means nothing is cached and returns true.
     */
    public boolean uploadBatch(int enabled) {
        Logger2.debug(StringDecoder.client(new byte[]{}, 101),
                StringDecoder2.client(new byte[]{}, 64));
        CacheBatch cb;
        // Keep uploading cached batches until the last one has been sent
        while (true) {
            cb = EventDatabase.getInstance().readBatch(enabled);
            if (cb == null) {
                Logger2.debug(StringDecoder.client(new byte[]{}, 220),
                        StringDecoder2.client(new byte[]{}, 43) + enabled);
                return true;
            }
            ArrayList<Long> ids = cb.ids;
            boolean dc = sendPayload(cb.events);
            Logger2.debug(StringDecoder.client(new byte[]{}, 149),
                    StringDecoder.client(new byte[]{}, 221) + dc);
            if (!dc){
                return false;
            }
            // Rows are deleted only after the server accepted them, so a failed batch is read
            // again on the next attempt.
            int affectedRows = EventDatabase.getInstance().deleteByIds(ids);
            // If nothing was deleted, the loop stops instead of reading and resending the same
            // rows again.
            if (affectedRows == 0) {
                Logger2.error(StringDecoder.client(new byte[]{}, 38),
                        StringDecoder.client(new byte[]{}, 255), new Throwable());
                return true;
            }
            if (cb.isLast) {
                break;
            }
        }
        Logger2.debug(StringDecoder.client(new byte[]{}, 120),
                StringDecoder.client(new byte[]{}, 120) + enabled);
        return true;
    }

    private boolean sendPayload(JSONArray arr) {
        boolean d = false;
        try {
            // Any exception from here on, including from compression, encryption or the HTTP call,
            // is logged and reported as a failed send.
            String url = ConfigUtil.getInstance().getUploadUrl();
            String payload = arr.toString();
            Logger2.debug(StringDecoder.client(new byte[]{}, 9),
                    StringDecoder.client(new byte[]{}, 233)+ payload);
            byte[] raw   = gzip(payload);
            // Compression comes before encryption because encrypted bytes barely compress; the log
            // line that follows compares the payload's character count with the encrypted byte
            // count.
            byte[] enc   = encrypt(raw);
            Logger2.debug(StringDecoder.client(new byte[]{}, 230),
                    StringDecoder.client(new byte[]{}, 77) + payload.length() + StringDecoder.client(new byte[]{}, 184) + enc.length);
            String response = HttpUtil.uploadBytes(url, enc);
            Logger2.debug(StringDecoder.client(new byte[]{113,57,117,51,50,76,110,100,117,77,113,80,52,89,98,118,103,101,81,61,10}, 254),
                    StringDecoder.client(new byte[]{}, 176) + response);
            // An empty or null response is treated as a failed send without parsing.
            if (!TextUtils.isEmpty(response)) {
                d = handleResponse(response);
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.client(new byte[]{}, 142),
                    StringDecoder.client(new byte[]{}, 95), e);
        }
        return d;
    }

    /**
     * Returns null on failure, which encrypt checks for. The output buffer starts at the payload's
     * encoded byte length.
     */
    private static byte[] gzip(String data) {
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;
        try {
            bos = new ByteArrayOutputStream(data.getBytes(StringDecoder2.client(new byte[]{}, 34)).length);
            gzip = new GZIPOutputStream(bos);
            gzip.write(data.getBytes(StringDecoder.client(new byte[]{}, 207)));
            // finish writes the remaining compressed data and the gzip trailer, so toByteArray
            // returns a complete stream.
            gzip.finish();
            return bos.toByteArray();
        } catch(Exception e) {
            Logger2.error(StringDecoder2.client(new byte[]{}, 93),
                    StringDecoder2.client(new byte[]{}, 227) + e.toString());
            return null;
        } finally {
            IoUtils.closeQuietly(bos);
            IoUtils.closeQuietly(gzip);
        }
    }

    private byte[] encrypt(byte[] data) {
        if (data == null) {
            Logger2.error(StringDecoder2.client(new byte[]{}, 136),
                    StringDecoder2.client(new byte[]{}, 243));
            return null;
        }
        // The key comes from the first server address, so an empty address array throws here and
        // sendPayload reports the send as failed.
        byte[] key = KeyProvider.parseKey(ConfigManager.getInstance().getServerAddresses()[0]);
        return com.xiaomi.onetrack.crypto.AesCrypto.encrypt(data, key);
    }

    public static class SingletonHolder {
        private static final ReportUploader INSTANCE = new ReportUploader();

        private SingletonHolder() {}

        public static ReportUploader get(){
            return SingletonHolder.INSTANCE;
        }
    }

}
