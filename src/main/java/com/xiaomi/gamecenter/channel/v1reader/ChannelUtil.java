/*
 * Reads the channel that ApkChannelEditor wrote into this app's own APK; null when there is none.
 */
package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

import com.xiaomi.gamecenter.channel.apksign.ApkChannelEditor;

import java.io.File;

public class ChannelUtil {

    public static String readChannelId(Context context) {
        try {
            return ApkChannelEditor.readChannel(new File(context.getApplicationInfo().sourceDir));
        } catch (Exception e) {
            return null;
        }
    }
}
