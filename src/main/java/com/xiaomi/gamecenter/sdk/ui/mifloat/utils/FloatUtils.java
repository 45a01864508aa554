package com.xiaomi.gamecenter.sdk.ui.mifloat.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.xiaomi.gamecenter.sdk.AppInfo;
import com.xiaomi.gamecenter.sdk.account.MilinkAccountProps;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.UserLevelAndVipInfo;
import com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow.MiFloatManager;

/**
 * What the float window shows about the account, whether it may show, and the game-center pages it opens.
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

    /** Opens a page of the game-center app: page + extra as its URI. */
    public static void launch(Activity activity, String page, String extra) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page + extra));
        intent.setPackage(AppInfo.targetPackageName);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The float shows over a screen that is still alive, once a login succeeded. */
    public static boolean isAllowed(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing()
                && MiFloatManager.getInstance().isLoggedIn();
    }

    /** Forgets the account the float showed. */
    public static void release(Context context) {
        INSTANCE.userLevelAndVipInfo = null;
        INSTANCE.milinkAccountProps = null;
    }
}
