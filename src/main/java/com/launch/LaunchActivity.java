/*
 * Builds its layout in code with no XML: a white vertical column centred on screen, holding the
 * app's label as a large title and a notice made of two string resources joined together. After
 * SHOW_MILLIS the activity finishes itself.
 */
package com.launch;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.hhsl.mi.R;

import app.config.loader.MainThreadHandler;

// The launch title screen: the game's name and the healthy-play notice, shown for a moment
// over the game, then gone without animation.
public class LaunchActivity extends Activity {
    /**
     * Time the screen stays up, in milliseconds: 2000 is two seconds.
     */
    public static final long SHOW_MILLIS = 2000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(this);
        title.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // With a single argument, setTextSize takes scaled pixels, so the title follows the user's
        // font size.
        title.setTextSize(28);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        TextView notice = new TextView(this);
        notice.setText(getString(R.string.vp5) + getString(R.string.z9t));
        notice.setGravity(Gravity.CENTER);
        // Raw pixels on every side, not dp, so the visible margin gets smaller on denser screens.
        notice.setPadding(48, 48, 48, 48);
        root.addView(notice);
        setContentView(root);
        MainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                // Called right after finish, so the zero enter and exit animations apply to this
                // exit.
                overridePendingTransition(0, 0);
            }
        }, SHOW_MILLIS);
    }
}
