/*
 * Sends each log call to an optional listener and to a Logcat sink, and cuts long messages into
 * pieces before they reach Logcat. A single instance is created lazily with a check, a lock and a
 * second check. The tag allow-list and the log-all switch are passed on to LogcatSink.
 */
package app.bootstrap.core.device.logging;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class LogDispatcher {
    /**
     * volatile so that a thread which skips the lock still sees a fully built instance.
     */
    public volatile static LogDispatcher instance = null;
    public static ReentrantLock lock = new ReentrantLock();
    public LogSink listener;
    public LogcatSink logcatSink = new LogcatSink();

    public static LogDispatcher getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new LogDispatcher();
            }

            lock.unlock();
        }

        return instance;
    }

    public void log(int level, String tag, String msg, Throwable tr) {
        // The listener gets the whole message, not split, and gets it even when the message is
        // empty.
        if (this.listener != null) {
            this.listener.log(level, tag, msg, tr);
        }

        if (this.logcatSink != null && !TextUtils.isEmpty(msg)) {
            // Long messages are split into 3000-char chunks; the last chunk takes the remainder
            int chunkCount = msg.length() / 3000;
            if (chunkCount >= 1) {
                for(int i = 0; i < chunkCount; ++i) {
                    String msgTmp;
                    if (i == chunkCount - 1) {
                        msgTmp = msg.substring(3000 * i);
                    } else {
                        msgTmp = msg.substring(3000 * i, 3000 * (i + 1));
                    }

                    this.logcatSink.log(level, tag, msgTmp, tr);
                }
            } else {
                this.logcatSink.log(level, tag, msg, tr);
            }
        }
    }

    public void addAllowedTags(List<String> logTagWhiteList) {
        // The tag map is static in LogcatSink, so tags added here apply to every sink, not only
        // this one.
        LogcatSink.addAllowedTags(logTagWhiteList);
    }

    public void setLogAll(boolean logAll) {
        if (this.logcatSink != null) {
            this.logcatSink.setLogAll(logAll);
        }

    }
}
