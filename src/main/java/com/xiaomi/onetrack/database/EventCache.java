/*
 * Appends events as encrypted, encoded JSON lines to one file per day in a directory under the
 * app's files dir, reads today's file back, and deletes cached files. startUpload schedules
 * CacheUploadTask, which calls readCachedRecords, uploads each record, then calls clearCache(true)
 * and setUploading(false). The volatile hasData and uploading flags gate startUpload through
 * isReadyToUpload. The append, read and clear methods synchronize on the class, which also
 * serializes their use of the shared date formatter.
 */
package com.xiaomi.onetrack.database;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import com.xiaomi.onetrack.api.UploadCallback;
import com.xiaomi.onetrack.crypto.KeyProvider;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.TaskExecutor;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

/**
 * 事件数据按日期加密存在 filesDir 下的缓存文件中。
 */
public class EventCache {

    public static final long STATE_IDLE = 0;
    public static final long STATE_PENDING = 1;
    public static final long STATE_DONE = 2;

    /**
     * String.format fills this with the formatted current date, so each calendar day maps to one
     * file name for appending, reading and clearing.
     */
    private static String fileNamePattern = StringDecoder.client(new byte[]{}, 157);
    /**
     * SimpleDateFormat is not thread-safe on its own; it is used only inside the synchronized
     * methods below.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder2.client(new byte[]{}, 232));

    private static boolean enabled = false;
    /**
     * Starts true, so the first startUpload is not blocked before anything has been read; set true
     * after a write or a non-empty read, false when the cache directory is missing or has no
     * entries left.
     */
    private static volatile boolean hasData = true;
    /**
     * Set by startUpload before it queues a task and reset by CacheUploadTask, so no second upload
     * is scheduled while one runs.
     */
    private static volatile boolean uploading = false;
    private static final String FLAG_FILE_NAME = StringDecoder.client(new byte[]{}, 19);
    private static final String LOCK_FILE_NAME = StringDecoder.client(new byte[]{}, 233);

    public static final String TAG = StringDecoder2.client(new byte[]{}, 79);
    public static final String CACHE_DIR_NAME = StringDecoder2.client(new byte[]{}, 26);

    public static boolean isEnabled() {
        return enabled;
    }

    public static void saveEvent(String eventName, String data) {
        EventCache.appendEvent(eventName, data);
    }

    /**
     * Stores one record per line: the name and data go into a JSON object, which is encrypted,
     * encoded to text and appended, so readCachedRecords can decode line by line. On failure the
     * error is logged and the record is dropped.
     */
    private static synchronized void appendEvent(String eventName, String data) {
        FileWriter fw = null;
        BufferedWriter bw = null;
        try {
            String currentDate = dateFormat.format(new Date());
            String fileName = String.format(fileNamePattern, currentDate);
            File file = new File(getCacheDirPath(), fileName);
            // The parent directory may not exist before the first write, so it is created here.
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    new File(file.getParentFile().getAbsolutePath()).mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject cacheRecord = new JSONObject();
            cacheRecord.put(StringDecoder.client(new byte[]{}, 150), eventName);
            cacheRecord.put(StringDecoder.client(new byte[]{}, 58), data);
            byte[] encrypt = EventDatabase.encrypt(cacheRecord.toString());
            fw = new FileWriter(file, true);
            bw = new BufferedWriter(fw);
            bw.write(KeyProvider.encode(encrypt));
            bw.newLine();
            // Set only after the line is written, so a failed write leaves the flag unchanged.
            hasData = true;
        } catch (Exception e) {
            Logger2.error(StringDecoder.client(new byte[]{}, 169), StringDecoder2.client(new byte[]{}, 197) + e.toString());
            e.printStackTrace();
        } finally {
            // Closing the buffered writer flushes the line; both closes run even when writing
            // failed.
            IoUtils.closeQuietly(bw);
            IoUtils.closeQuietly(fw);
        }
    }

    public static boolean setUploading(boolean state) {
        uploading = state;
        return state;
    }

    private static String getCacheDirPath() {
        return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder2.client(new byte[]{}, 218);
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    /**
     * Only the file's existence is checked: true while it is absent.
     */
    public static boolean isFirstLaunch() {
        File flagFile = new File(AppContext.getContext().getFilesDir(), StringDecoder.client(new byte[]{}, 85));
        return !flagFile.exists();
    }

    public static boolean isReadyToUpload() {
        return !uploading && hasData;
    }

    public static void saveRecordAsync(String name, String antiJson) {
        SaveRecordTask task = new SaveRecordTask(name, antiJson);
        TaskExecutor.execute(task);
    }

    /**
     * Schedules an upload only when none is running, hasData is set, a callback is given and
     * isFirstLaunch returns true; otherwise it does nothing. Setting uploading before queuing the
     * task makes a concurrent call see it.
     */
    public static synchronized void startUpload(UploadCallback callback) {
        if (!isReadyToUpload()) {
            return;
        }
        if (callback == null || !isFirstLaunch()) {
            return;
        }
        uploading = true;
        TaskExecutor.execute(new CacheUploadTask(callback));
    }

    /**
     * Creating one marker deletes the other, so after a successful call only the marker matching
     * success remains; createNewFile leaves an existing file in place.
     */
    public static void setFlagState(boolean success) {
        File successFile = new File(AppContext.getContext().getFilesDir(), StringDecoder.client(new byte[]{}, 11));
        File faildFile = new File(AppContext.getContext().getFilesDir(), StringDecoder2.client(new byte[]{}, 153));
        try {
            if (success) {
                successFile.createNewFile();
                if (faildFile.exists()) {
                    faildFile.delete();
                }
            } else {
                faildFile.createNewFile();
                if (successFile.exists()) {
                    successFile.delete();
                }
            }
        } catch (IOException e) {
            Logger2.error(StringDecoder.client(new byte[]{}, 77),
                    StringDecoder.client(new byte[]{}, 50) + success + StringDecoder2.client(new byte[]{}, 229), e);
        }
    }

    /**
     * With false, today's file is kept and only other days' files are deleted; with true, every
     * plain file goes. Subdirectories are never deleted.
     */
    public static synchronized void clearCache(boolean deleteCurrent) {
        try {
            File dir = new File(getCacheDirPath());
            if (!dir.exists() || !dir.isDirectory()) {
                hasData = false;
                return;
            }
            String currentDate = dateFormat.format(new Date());
            String currentFileName = String.format(fileNamePattern, currentDate);
            File[] cachedFiles = dir.listFiles();
            for (int i = 0; i < cachedFiles.length; ++i) {
                if (cachedFiles[i].isFile() && (deleteCurrent || !cachedFiles[i].getName().equalsIgnoreCase(currentFileName))) {
                    cachedFiles[i].delete();
                }
            }
            // Lists again, so a subdirectory or a file whose delete failed keeps hasData from
            // being cleared.
            cachedFiles = dir.listFiles();
            if (cachedFiles.length == 0) {
                hasData = false;
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.client(new byte[]{}, 183), StringDecoder.client(new byte[]{}, 41) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Reads only today's file and returns null if it is absent. An I/O error partway through is
     * logged, and the records read before it are still returned.
     */
    public static synchronized List<JSONObject> readCachedRecords() {
        String currentDate = dateFormat.format(new Date());
        String fileName = String.format(fileNamePattern, currentDate);
        File file = new File(getCacheDirPath(), fileName);
        if (!file.exists()) {
            return null;
        }
        List<JSONObject> result = new ArrayList<JSONObject>();
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            String line = null;
            String anti = null;
            JSONObject object = null;
            while ((line = br.readLine()) != null) {
                // a line that can't be decrypted or parsed is left out; the lines after it are still read
                try {
                    anti = EventDatabase.decrypt(KeyProvider.decode(line));
                    object = new JSONObject(anti);
                    result.add(object);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder.client(new byte[]{}, 40), StringDecoder2.client(new byte[]{}, 30) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(br);
            IoUtils.closeQuietly(fr);
        }
        // 只保留最新的 100 条记录
        if (result.size() > 100) {
            result = result.subList(result.size() - 100, result.size());
        }
        // An empty result leaves hasData unchanged rather than clearing it.
        if (result.size() > 0) {
            hasData = true;
        }
        return result;
    }
}
