package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/**
 * Takes the messages the game-center service pushes and hands them to the float window's listener.
 */
public class SDKMessageManager {

    private static final SDKMessageManager INSTANCE = new SDKMessageManager();

    private MiFloatMessageListener listener;

    public static SDKMessageManager getInstance() {
        return INSTANCE;
    }

    public void setListener(MiFloatMessageListener listener) {
        this.listener = listener;
    }

    /** A message arrived from the service. */
    public void onMessage(MiMsgEntity entity) {
        if (listener != null) {
            listener.handleMessage(entity);
        }
    }

    public void release() {
        listener = null;
    }
}
