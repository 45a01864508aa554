package app.bootstrap.core.device.logging;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class FeeInfo {
    public volatile static FeeInfo instance = null;
    public static ReentrantLock lock = new ReentrantLock();
    public LogSink listener;
    public AccountApi accountApi = new AccountApi();

    public static FeeInfo getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new FeeInfo();
            }

            lock.unlock();
        }

        return instance;
    }

    public void log(int level, String tag, String msg, Throwable tr) {
        if (this.listener != null) {
            this.listener.log(level, tag, msg, tr);
        }

        if (this.accountApi != null && !TextUtils.isEmpty(msg)) {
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

                    this.accountApi.log(level, tag, msgTmp, tr);
                }
            } else {
                this.accountApi.log(level, tag, msg, tr);
            }
        }
    }

    public void addAllowedTags(List<String> logTagWhiteList) {
        AccountApi.addAllowedTags(logTagWhiteList);
    }

    public void setLogAll(boolean logAll) {
        if (this.accountApi != null) {
            this.accountApi.setLogAll(logAll);
        }

    }
}
