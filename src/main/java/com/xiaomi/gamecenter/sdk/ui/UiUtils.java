package com.xiaomi.gamecenter.sdk.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Small UI helpers of the SDK.
 */
public class UiUtils {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }
}
