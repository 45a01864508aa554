/*
 * Callbacks for what the player does in a notice dialog. Each one receives the notice's config,
 * and the two check callbacks also receive the new checked state.
 */
package com.xiaomi.gamecenter.sdk.ui.notice.listener;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

/**
 * What the player does in a notice dialog.
 */
public interface NoticeDialogListener {
    void onButtonClick(NoticeConfig config);

    void onCheckChanged(NoticeConfig config, boolean checked);

    void onExtraButtonClick(NoticeConfig config);

    void onExtraCheckChanged(NoticeConfig config, boolean checked);

    void onContentClick(NoticeConfig config);

    void onDetailClick(NoticeConfig config);

    void onActionClick(NoticeConfig config);
}
