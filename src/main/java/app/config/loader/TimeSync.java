/*
 * Keeps a server-corrected clock. sync posts a task to Executor that asks NtpClient for time from
 * each host until one answers, then stores a server time together with elapsedRealtime at that
 * moment. getNow advances the stored time by the elapsed time since then. Until a sync succeeds,
 * getNow follows the device clock.
 */
package app.config.loader;

import android.os.SystemClock;

import java.util.Date;

import app.codec.StringDecoder;
import app.config.task.Executor;

public class TimeSync {
    public static TimeSync instance;
    public static String TAG = "DNTimeUtils";
    /**
     * Starts empty, so sync queries nothing until hosts is assigned.
     */
    public String[] hosts;
    public long serverTime;
    /**
     * Zero means no sync has succeeded yet; getNow checks this.
     */
    public long elapsedAtSync;
    public boolean synced;

    public TimeSync() {
        this.hosts = new String[]{};
        this.synced = false;
    }

    public static TimeSync getInstance() {
        if (instance == null) {
            instance = new TimeSync();
        }
        return instance;
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    // Asks each host in turn and keeps the first answer that arrives.
    public void sync() {
        Executor.getInstance().post(new Runnable() {
            @Override
            public void run() {
                NtpClient client = new NtpClient();
                String[] hostList = TimeSync.this.hosts;
                int count = hostList.length;

                for (int i = 0; i < count; ++i) {
                    String host = hostList[i];
                    // Each host gets the same timeout argument; the first true result ends the
                    // loop through break.
                    if (client.requestTime(host, 30000)) {
                        // This value is only logged. Example: ntp 1,000,000, now 5,000, request
                        // 4,000 gives 1,001,000, which becomes 1001 after the division.
                        long newTime = client.getNtpTime() + SystemClock.elapsedRealtime() - client.getRequestElapsed();
                        newTime /= 1000L;
                        DebugLog.logDebugTagged(TimeSync.TAG, StringDecoder.decode(new byte[]{}, 40) + newTime);
                        // Read just before serverTime is set, so the pair describes nearly the
                        // same instant.
                        TimeSync.this.elapsedAtSync = SystemClock.elapsedRealtime();
                        TimeSync.this.serverTime = System.currentTimeMillis() + client.getOffset();
                        TimeSync.this.synced = true;
                        break;
                    }
                }

            }
        });
    }

    // Falls back to the device clock until a sync has succeeded.
    public Date getNow() {
        long now = SystemClock.elapsedRealtime();
        Date result;
        if (this.elapsedAtSync == 0L) {
            // Because now was read just before, this is roughly currentTimeMillis.
            result = new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + now);
        } else {
            // Example: serverTime 1,000,000, elapsedAtSync 50,000 and now 53,000 give 1,003,000.
            result = new Date(now - this.elapsedAtSync + this.serverTime);
        }

        return result;
    }
}
