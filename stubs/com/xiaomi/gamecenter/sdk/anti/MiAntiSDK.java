/*
 * Stand-in for Xiaomi's anti-addiction SDK (MiAntiSDK): it keeps the activity, the context, the
 * verifier and the user handed to it and records which package a check was started for. The
 * anti-addiction server and its heartbeat are absent, so a check asks the verifier and stops there.
 */
package com.xiaomi.gamecenter.sdk.anti;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.anti.bean.UserInfo;

import java.lang.ref.WeakReference;

public class MiAntiSDK {
    private static WeakReference<Activity> activity;
    private static Context context;
    private static AppAntiStateChangeListener.Verifier verifier;
    private static UserInfo userInfo;
    private static String checkedPackage;
    private static boolean verified;

    public static void init(Context ctx, AppAntiStateChangeListener.Verifier v) {
        context = ctx.getApplicationContext();
        verifier = v;
    }

    public static void setActivity(Activity a) {
        activity = a == null ? null : new WeakReference<>(a);
        if (a != null && context == null) {
            context = a.getApplicationContext();
        }
    }

    public static Activity getActivity() {
        return activity == null ? null : activity.get();
    }

    public static Context getContext() {
        return context;
    }

    public static void setUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void startCheck(String packageName) {
        checkedPackage = packageName;
        verified = verifier != null && verifier.verify();
    }

    public static String getCheckedPackage() {
        return checkedPackage;
    }

    public static boolean isVerified() {
        return verified;
    }
}
