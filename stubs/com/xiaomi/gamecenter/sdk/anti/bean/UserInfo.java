/* Stand-in for the anti-addiction SDK's user record. */
package com.xiaomi.gamecenter.sdk.anti.bean;

public class UserInfo {
    public final String uid;
    public final String openId;
    public final String session;
    public String deviceId;
    public boolean needCloseConnect;

    public UserInfo(String uid, String openId, String session) {
        this.uid = uid;
        this.openId = openId;
        this.session = session;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNeedCloseConnect(boolean needCloseConnect) {
        this.needCloseConnect = needCloseConnect;
    }
}
