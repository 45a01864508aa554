/*
 * Runnable that fetches the remote config for one event name through ConfigFetcher when a
 * dispatcher runs it.
 */
package com.xiaomi.onetrack.config;

public class FetchTask implements Runnable {
    public final String eventName;

    public FetchTask(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void run() {
        ConfigFetcher.fetchConfig(this.eventName);
    }
}
