/*
 * Reads the request info, uid, session and open id from its intent, then runs VerifyIdRequestTask
 * on the SDK's two-thread work pool and finishes itself on the main thread once the task has
 * returned. The static getters return the values stored on a given instance.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.thread.AppExecutors;

/**
 * Asks the server for the signed-in player's real-name state and starts the anti-addiction check
 * with it (VerifyIdRequestTask), then closes.
 */
public class MiVerifyActivity extends Activity {

    public static final String EXTRA_REQUEST_INFO = "request_info";
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_SESSION = "session";
    public static final String EXTRA_OPEN_ID = "open_id";

    private String requestInfo;
    private long uid;
    private String session;
    private String openId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestInfo = getIntent().getStringExtra(EXTRA_REQUEST_INFO);
        // A missing uid reads as 0.
        uid = getIntent().getLongExtra(EXTRA_UID, 0);
        session = getIntent().getStringExtra(EXTRA_SESSION);
        openId = getIntent().getStringExtra(EXTRA_OPEN_ID);
        getWindow().getDecorView().setOnFocusChangeListener(new FocusChangeLogger(this));
        AppExecutors.getInstance().getWorkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // run is called directly on the pool thread, so that thread is busy until the task
                // returns; with two threads in the pool, further work waits while both are taken.
                new VerifyIdRequestTask(MiVerifyActivity.this).run();
                // finish is posted back to the main thread and runs only after the task has
                // returned.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }
        });
    }

    public static String getRequestInfo(MiVerifyActivity activity) {
        return activity.requestInfo;
    }

    public static long getUid(MiVerifyActivity activity) {
        return activity.uid;
    }

    public static String getSession(MiVerifyActivity activity) {
        return activity.session;
    }

    public static String getOpenId(MiVerifyActivity activity) {
        return activity.openId;
    }
}
