/*
 * Callback base with empty defaults, so a caller overrides only the steps of requestNotice it
 * needs: start, success or failure.
 */
package com.xiaomi.gamecenter.sdk.notice;

import com.xiaomi.gamecenter.sdk.protocol.result.NoticeConfig;

import java.util.List;

/**
 * Hears how a notice request goes.
 */
public abstract class RequestListener {

    public void onRequestStart() {
    }

    public void onRequestSuccess(List<NoticeConfig> notices) {
    }

    public void onRequestFailed(String message) {
    }
}
