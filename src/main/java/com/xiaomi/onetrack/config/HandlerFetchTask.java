/*
 * Runnable that fetches the remote config for one event name through ConfigFetcher, the same call
 * FetchTask makes.
 */
package com.xiaomi.onetrack.config;

public class HandlerFetchTask implements Runnable {
    public final ConfigFetcher.FetchHandler handler;
    public final String eventName;

    public HandlerFetchTask(ConfigFetcher.FetchHandler handler, String eventName) {
        this.handler = handler;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        ConfigFetcher.fetchConfig(this.eventName);
    }
}
