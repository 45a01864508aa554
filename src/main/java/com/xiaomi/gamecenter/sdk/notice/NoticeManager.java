package com.xiaomi.gamecenter.sdk.notice;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.protocol.ServerClient;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the game's ordinary notices from the server.
 */
public class NoticeManager {

    private static final NoticeManager INSTANCE = new NoticeManager();

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void requestNotice(Context context, RequestListener listener) {
        listener.onRequestStart();
        JSONObject body = new JSONObject();
        try {
            body.put("packageName", context.getPackageName());
        } catch (Exception ignored) {
        }
        String answer = ServerClient.post("/sdk/notice", body);
        if (answer == null) {
            listener.onRequestFailed("no answer");
            return;
        }
        try {
            JSONArray array = new JSONObject(answer).optJSONArray("notices");
            List<NoticeConfig> list = new ArrayList<>();
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(new NoticeConfig(array.getJSONObject(i)));
            }
            listener.onRequestSuccess(list);
        } catch (Exception e) {
            listener.onRequestFailed(e.getMessage());
        }
    }
}
