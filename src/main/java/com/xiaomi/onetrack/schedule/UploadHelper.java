/*
 * Drains pending events from EventDatabase in batches. It returns at once unless canUpload passes
 * its permission, connectivity and non-empty-table gates. Each round trims old records and fetches
 * a batch. It probes HttpUtil.isReachable once per record's app id, deletes the reachable entries
 * and updates the rest. It stops on an empty batch, a batch flagged last, the round cap, or any
 * throwable.
 */
package com.xiaomi.onetrack.schedule;

import com.xiaomi.onetrack.db.EventDatabase;
import com.xiaomi.onetrack.db.model.EventRecord;
import com.xiaomi.onetrack.network.HttpUtil;
import com.xiaomi.onetrack.network.NetworkUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PermissionUtil;

import java.util.ArrayList;

import obfuscation.support.strings.runtime.decoder.StringDecoder;
import obfuscation.support.strings.runtime.decoder.StringDecoder2;

public class UploadHelper {
    private static final String TAG = null;

    /**
     * upload pending events
     */
    public static void uploadPending() {
        // Catching Throwable keeps every failure, including errors, from escaping to the calling
        // handler thread. Only the message is logged.
        try {
            if (!canUpload()) {
                return;
            }
            Logger2.log(StringDecoder2.decode(new byte[]{}, 196),
                    StringDecoder.decode(new byte[]{}, 93));
            // 0 to 20 inclusive allows at most 21 batches per call. Anything left waits for the
            // next scheduled upload.
            for (int i = 0; i <= 20; i++) {
                // Trimming runs before every query, so each batch is read after old rows are
                // removed.
                EventDatabase.getInstance().trimOldRecords();
                EventBatch eventBatch = EventDatabase.getInstance().queryPendingBatch();
                // A null batch, a null list and an empty list all end the call the same way.
                if (eventBatch == null || eventBatch.records == null || eventBatch.records.size() <= 0) {
                    Logger2.log(StringDecoder2.decode(new byte[]{}, 153),
                            StringDecoder2.decode(new byte[]{}, 198));
                    return;
                }
                // separate records into two lists depending on the reachability check.
                ArrayList<Integer> deleteList = new ArrayList<>();
                ArrayList<Integer> updateList = new ArrayList<>();
                for (EventRecord record : eventBatch.records) {
                    // Each record costs one reachability call, so a batch of n records makes n
                    // calls.
                    boolean isReachable = HttpUtil.isReachable(record.getAppId());
                    // The value collected for each record is getStatus(). These lists are what
                    // deleteByIds and updateByIds receive.
                    int status = record.getStatus();
                    if (isReachable) {
                        deleteList.add(status);
                    } else {
                        updateList.add(status);
                    }
                }
                if (deleteList.size() > 0) {
                    EventDatabase.getInstance().deleteByIds(deleteList);
                }
                if (updateList.size() > 0) {
                    EventDatabase.getInstance().updateByIds(updateList);
                }
                // This is checked only after the batch is processed, so the last batch is still
                // deleted or updated.
                if (eventBatch.isLastBatch) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 242),
                            StringDecoder.decode(new byte[]{}, 1));
                    return;
                }
            }
        } catch (Throwable e) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 177),
                    StringDecoder.decode(new byte[]{}, 78) + e.getMessage());
        }
    }

    private static boolean canUpload() {
        // 1. check permission
        if (PermissionUtil.check(StringDecoder2.decode(new byte[]{}, 179))) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 37),
                    StringDecoder2.decode(new byte[]{}, 22));
            return false;
        }
        // 2. check network connectivity
        if (!NetworkUtils.isNetworkConnected()) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 126),
                    StringDecoder2.decode(new byte[]{}, 234));
            return false;
        }
        // 3. check if there are records to upload
        if (EventDatabase.getInstance().countRecords() == 0L) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 127),
                    StringDecoder.decode(new byte[]{}, 107));
            return false;
        }
        return true;
    }
}
