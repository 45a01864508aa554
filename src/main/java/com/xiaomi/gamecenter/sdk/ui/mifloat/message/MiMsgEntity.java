package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

/**
 * A message pushed to the float window: an optional marquee text and whether the float shows a red dot.
 */
public class MiMsgEntity {

    private final String marqueeMsg;
    private final boolean mifloatPoint;

    public MiMsgEntity(String marqueeMsg, boolean mifloatPoint) {
        this.marqueeMsg = marqueeMsg;
        this.mifloatPoint = mifloatPoint;
    }

    public String getMarqueeMsg() {
        return marqueeMsg;
    }

    public boolean isMifloatPoint() {
        return mifloatPoint;
    }

    @Override
    public String toString() {
        return "MiMsgEntity{marqueeMsg=" + marqueeMsg + ", mifloatPoint=" + mifloatPoint + "}";
    }
}
