/*
 * Measures usage time in whole seconds and keeps three persisted totals: all-time, the current
 * calendar day, and the first 24 hours after the first recorded start. start must run first: it
 * loads the stored totals, resets the day total when the stored date is not today, stores the
 * first-start wall time once and takes a clock reading. Each accumulate call, also reached through
 * flush, adds the whole seconds since the last reading and writes the totals back. onStart and
 * onStop do nothing.
 */
package app.usage.tracker;

import app.shared.text.codec.runtime.StringDecoder;
import app.shared.text.codec.runtime.StringDecoder2;
import app.bootstrap.ThreadUtils.MmkvStore;
import com.deviceinfo.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UsageTimer {
    public long todaySeconds = 0;
    /**
     * Held only in memory, so it begins at 0 for each new instance.
     */
    public long sessionSeconds = 0;
    public long recentSeconds = 0;
    /**
     * Clock reading of the last counted point; while it is 0, before start, accumulate does
     * nothing.
     */
    public long lastTickMillis = 0;
    public long totalSeconds = 0;

    public UsageTimer() {
    }

    public boolean isRecordedToday() {
        String lastDate = MmkvStore.getString(StringDecoder.decode(new byte[]{}, 252), "");
        return lastDate.equals(formatToday());
    }

    public final String formatToday() {
        // Formats with a decoded pattern in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 17), Locale.CHINA);
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    public void flush() {
        accumulate();
    }

    public void onStart() {
    }

    public void accumulate() {
        if (lastTickMillis > 0) {
            long current = DeviceInfo.elapsedRealtimeMillis();
            // Integer division drops the partial second: 2500 ms gives 2 seconds, the tick moves
            // 2000 ms and the other 500 ms is counted next time.
            long deltaSeconds = (current - lastTickMillis) / 1000;
            if (deltaSeconds > 0) {
                sessionSeconds += deltaSeconds;
                totalSeconds += deltaSeconds;
                // 持久化总时长
                MmkvStore.putLong(StringDecoder2.decode(new byte[]{}, 151), totalSeconds);

                // 仅当记录日期为今天时累计当天时长
                if (isRecordedToday()) {
                    // The stored date changes only in start, so after midnight no time is added
                    // here until start runs again.
                    todaySeconds += deltaSeconds;
                    MmkvStore.putLong(StringDecoder.decode(new byte[]{}, 138), todaySeconds);
                }

                // 最近24小时内才累计
                if (isWithinDay()) {
                    recentSeconds += deltaSeconds;
                    MmkvStore.putLong(StringDecoder.decode(new byte[]{}, 47), recentSeconds);
                }
            }
            lastTickMillis += deltaSeconds * 1000; // the part of a second not yet counted carries over
        }
    }

    public void start() {
        // The stored totals go on from where the last run left them
        totalSeconds = MmkvStore.getLong(StringDecoder2.decode(new byte[]{}, 151), 0L);
        todaySeconds = MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 138), 0L);
        recentSeconds = MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 47), 0L);
        if (!isRecordedToday()) {
            // A new day: today's count starts again
            MmkvStore.putString(StringDecoder.decode(new byte[]{}, 252), formatToday());
            todaySeconds = 0;
            MmkvStore.putLong(StringDecoder.decode(new byte[]{}, 138), todaySeconds);
        }
        // Stores the wall-clock time of the first start, written only while unset so later starts
        // keep it.
        if (MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 85), 0L) == 0L) {
            MmkvStore.putLong(StringDecoder.decode(new byte[]{}, 85), System.currentTimeMillis());
        }
        // Later accumulate calls measure from this reading.
        lastTickMillis = DeviceInfo.elapsedRealtimeMillis();
    }

    public void onStop() {
    }

    public boolean isWithinDay() {
        long firstRecordMillis = MmkvStore.getLong(StringDecoder.decode(new byte[]{}, 85), 0L);
        long now = System.currentTimeMillis();
        long delta = now - firstRecordMillis;
        // With the first start at T, T+23h gives true and T+25h gives false; a wall clock set
        // before T gives a negative delta and false.
        return delta > 0 && delta <= 24 * 60 * 60 * 1000; // 24小时
    }
}
