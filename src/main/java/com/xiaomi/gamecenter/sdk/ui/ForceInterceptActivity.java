/*
 * Fills the screen with one centred text built from the crash notice in the intent, title above
 * content, and keeps the player on it by ignoring the back key.
 */
package com.xiaomi.gamecenter.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult;

/**
 * Covers the game while the server's crash notice is on; back does not leave it.
 */
public class ForceInterceptActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkInitResult.CrashNotice notice =
                (SdkInitResult.CrashNotice) getIntent().getSerializableExtra(MiCommplatform.EXTRA_CRASH_NOTICE);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // Without the extra the text stays empty, but the page still covers the game.
        if (notice != null) {
            text.setText(notice.getTitle() + "\n" + notice.getContent());
        }
        setContentView(text);
    }

    /**
     * Leaving out super.onBackPressed is what keeps back from finishing this activity.
     */
    @Override
    public void onBackPressed() {
    }
}
