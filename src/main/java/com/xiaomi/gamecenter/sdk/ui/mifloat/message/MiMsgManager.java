/*
 * Keeps the last attached activity weakly, and on showMarquee adds a single-line scrolling text
 * across the top of that activity's content view; clear removes it again. If attach was never
 * called, or the activity is gone, showMarquee does nothing.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewHelper;

import java.lang.ref.WeakReference;

/**
 * The marquee: a scrolling line of text across the top of the game screen.
 */
public class MiMsgManager {

    private static final MiMsgManager INSTANCE = new MiMsgManager();

    /**
     * The weak reference lets the activity be collected; once that happens, get returns null.
     */
    private WeakReference<Activity> activity;
    private TextView marqueeView;

    public static MiMsgManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public void showMarquee(String msg) {
        Activity act = activity == null ? null : activity.get();
        if (act == null) {
            return;
        }
        // A new view is made on every call, and the field holds only the latest one, which is the
        // one clear removes.
        marqueeView = new TextView(act);
        marqueeView.setSingleLine(true);
        marqueeView.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        // The text only scrolls when the view is selected.
        marqueeView.setSelected(true);
        marqueeView.setText(msg);
        ViewGroup content = act.findViewById(android.R.id.content);
        content.addView(marqueeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void clear() {
        // Accepts null, so clear is fine to call before any marquee was shown.
        ViewHelper.removeFromParent(marqueeView);
        marqueeView = null;
    }
}
