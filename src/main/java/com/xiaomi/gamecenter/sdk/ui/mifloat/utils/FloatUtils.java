package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;

/**
 * What the float window shows about the account (issue 10 writes the window itself).
 */
public class FloatUtils {

    private static final FloatUtils INSTANCE = new FloatUtils();

    private LoginResult loginResult;
    private UserLevelAndVipInfo userLevelAndVipInfo;
    private MilinkAccountProps milinkAccountProps;

    public static FloatUtils getInstance() {
        return INSTANCE;
    }

    public void setLoginResult(LoginResult result) {
        this.loginResult = result;
    }

    public void setUserLevelAndVipInfo(UserLevelAndVipInfo info) {
        this.userLevelAndVipInfo = info;
    }

    public void setMilinkAccountProps(MilinkAccountProps props) {
        this.milinkAccountProps = props;
    }
}
