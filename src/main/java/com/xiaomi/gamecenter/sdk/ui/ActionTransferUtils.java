package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.content.Intent;

import com.xiaomi.gamecenter.sdk.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens one of the SDK's pages by name and hands its answer to the caller's callback. A page answers
 * through {@link #finish}. The Xiaomi account login page is not part of this build, so a name with no
 * page answers at once: -102, not signed in.
 */
public class ActionTransferUtils {

    public static final String EXTRA_CALL_ID = "action_call_id";
    public static final int NO_PAGE = -102;

    private static final Map<String, Class<? extends Activity>> PAGES = new HashMap<>();
    private static final Map<String, ActionTransfor.Callback> CALLS = new HashMap<>();
    private static int callCount;

    public static synchronized void register(String key, Class<? extends Activity> page) {
        PAGES.put(key, page);
    }

    public static void transfer(Activity activity, String key, ActionTransfor.DataAction action,
                                ActionTransfor.Callback callback, boolean noAnimation) {
        Class<? extends Activity> page;
        String callId;
        synchronized (ActionTransferUtils.class) {
            page = PAGES.get(key);
            callId = key + "-" + (++callCount);
            if (page != null) {
                CALLS.put(callId, callback);
            }
        }
        if (page == null) {
            Logger.e(Logger.DEF_TAG, "no page for " + key);
            callback.onActionResult(NO_PAGE, null);
            return;
        }
        Intent intent = new Intent(activity, page);
        intent.putExtras(action.bundle);
        intent.putExtra(EXTRA_CALL_ID, callId);
        activity.startActivity(intent);
        if (noAnimation) {
            activity.overridePendingTransition(0, 0);
        }
    }

    /** A page's answer to the call that opened it. */
    public static void finish(String callId, int resultCode, android.os.Bundle result) {
        ActionTransfor.Callback callback;
        synchronized (ActionTransferUtils.class) {
            callback = CALLS.remove(callId);
        }
        if (callback != null) {
            callback.onActionResult(resultCode, result);
        }
    }
}
