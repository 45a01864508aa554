/* Stand-in for the VerifyID pay-limit notice (minors' spending limit): only its listener is used. */
package com.xiaomi.gamecenter.sdk.verifyid;

public class PayLimitNoticeDialog {
    public interface NoticeListener {
        void onCancel();

        void onConfirm();
    }
}
