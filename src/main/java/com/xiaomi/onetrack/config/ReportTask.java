package com.xiaomi.onetrack.config;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The upload reply has the config reply's shape; the event configs it carries are saved like fetched ones.
 */
public class ReportTask implements Runnable {
    public final JSONObject reply;

    public ReportTask(JSONObject reply) {
        this.reply = reply;
    }

    @Override
    public void run() {
        ConfigFetcher.handleResponse(this.reply.toString(), new ArrayList<String>());
    }
}
