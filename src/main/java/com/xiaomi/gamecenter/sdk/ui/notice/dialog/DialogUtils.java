package com.xiaomi.gamecenter.sdk.ui.notice.dialog;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

/**
 * Notice dialog helpers.
 */
public class DialogUtils {

    /** 0, 1 or 2 for the notice's button kind; -1 when it has none. */
    public static int getButtonType(NoticeConfig config) {
        int type = config == null ? -1 : config.getButtonType();
        return type >= 0 && type <= 2 ? type : -1;
    }
}
