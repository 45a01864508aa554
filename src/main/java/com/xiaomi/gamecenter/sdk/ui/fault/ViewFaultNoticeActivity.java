/*
 * Scans every intent extra for a FaultInfo and shows its title and content centred in a plain text
 * view; with no such extra the view stays empty.
 */
package com.xiaomi.gamecenter.sdk.ui.fault;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.protocol.login.FaultInfo;

/**
 * Shows the fault notice the server sent (the first Serializable extra that is a FaultInfo).
 */
public class ViewFaultNoticeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaultInfo faultInfo = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The loop keeps overwriting faultInfo, so with several FaultInfo extras the last one
            // visited is shown, and Bundle key order is not fixed.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof FaultInfo) {
                    faultInfo = (FaultInfo) value;
                }
            }
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        if (faultInfo != null) {
            text.setText(faultInfo.getTitle() + "\n" + faultInfo.getContent());
        }
        setContentView(text);
    }
}
