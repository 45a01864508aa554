package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/**
 * Hears the messages the game center pushes to the float window.
 */
public interface MiFloatMessageListener {

    void showTips();

    void handleMessage(MiMsgEntity entity);

    void resume();

    void pause();
}
