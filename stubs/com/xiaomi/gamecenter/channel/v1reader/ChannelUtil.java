/*
 * TEMPORARY stand-in (issue 9) for issue 11's com.xiaomi.gamecenter.channel.v1reader.ChannelUtil, so that
 * AppInfo compiles on this branch. Delete this file when issue 11's real ChannelUtil is merged.
 */
package com.xiaomi.gamecenter.channel.v1reader;

import android.content.Context;

public class ChannelUtil {
    public static String readChannelId(Context context) {
        return null;
    }
}
