/*
 * Singleton that posts the package name to the notice path, parses the notices array into
 * NoticeConfig items, reports to the RequestListener, and then shows each notice as a dialog on
 * the UI thread of the activity it finds. If no activity is found, the list is kept in waiting
 * until showWaiting is called. requestNotice makes the network call on the caller's thread.
 */
package com.xiaomi.gamecenter.sdk.notice;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.anti.MiAntiSDK;
import com.xiaomi.gamecenter.sdk.ui.notice.dialog.NoticeDialog;
import com.xiaomi.gamecenter.sdk.ui.notice.listener.NoticeDialogListener;

import com.xiaomi.gamecenter.sdk.protocol.ServerClient;
import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the game's ordinary notices from the server and shows them over the game.
 */
public class NoticeManager {

    private static final NoticeManager INSTANCE = new NoticeManager();

    /**
     * Read when the dialogs are shown, so a listener set later still applies to notices that were
     * kept waiting.
     */
    private NoticeDialogListener dialogListener;
    /** Notices that came while no screen was in front: shown when one first comes to the front. */
    private List<NoticeConfig> waiting;

    public static NoticeManager getInstance() {
        return INSTANCE;
    }

    public void setDialogListener(NoticeDialogListener listener) {
        this.dialogListener = listener;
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
            // When the array is missing, the list stays empty: success is still reported, and
            // nothing is shown.
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(new NoticeConfig(array.getJSONObject(i)));
            }
            listener.onRequestSuccess(list);
            show(list);
        } catch (Exception e) {
            listener.onRequestFailed(e.getMessage());
        }
    }

    public synchronized void showWaiting() {
        if (waiting != null) {
            show(waiting);
        }
    }

    private synchronized void show(final List<NoticeConfig> list) {
        // The held foreground reference is preferred. MiAntiSDK's activity is used only when that
        // field itself is null, not when the referenced activity has been cleared.
        final Activity activity = MiCommplatform.foregroundActivity != null
                ? MiCommplatform.foregroundActivity.get() : MiAntiSDK.getActivity();
        // The list is kept only when no activity is found; when one is found, waiting is cleared,
        // so a list that has been shown is not shown again by showWaiting.
        waiting = activity == null ? list : null;
        if (activity == null || list.isEmpty()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every notice is shown in list order in one UI-thread pass, each with the dialog
                // listener current at that moment.
                for (NoticeConfig config : list) {
                    NoticeDialog.show(activity, config, dialogListener);
                }
            }
        });
    }
}
