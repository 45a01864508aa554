/*
 * Stand-in for a social SDK's agent (WeChat sign-in, share, mini programs, customer service), which is not
 * served here. It is ready at once and is of type 1 (WX_SOCIAL). Login answers "not signed in" (an empty
 * answer) unless a user was given with setUserInfo; then it answers that user's fields. It opens nothing.
 */
package com.plugin.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.plugin.lifecycle.ActivityCallbacks;

import java.util.HashMap;

import app.core.callback.Callback;
import app.core.callback.Settings2;

public class SignInAgent implements ActivityCallbacks {
    private boolean active;
    private HashMap<String, String> user;

    private static Settings2 answer(final HashMap<String, String> fields) {
        return new Settings2() {
            @Override
            public void fillMap(HashMap<String, String> map) {
                if (fields != null) {
                    map.putAll(fields);
                }
            }
        };
    }

    @Override
    public void postWhenReady(Context context, Runnable onReady) {
        active = true;
        onReady.run();
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isLoggedIn() {
        return user != null;
    }

    @Override
    public Boolean shouldIntercept() {
        return Boolean.FALSE;
    }

    @Override
    public Settings2 getSettings() {
        return user == null ? null : answer(user);
    }

    @Override
    public Settings2 getConfig() {
        return getSettings();
    }

    @Override
    public void login(Callback callback) {
        callback.onSettings(answer(user));
    }

    @Override
    public void login(int type, Callback callback) {
        login(callback);
    }

    @Override
    public void onFinish() {
        user = null;
    }

    @Override
    public void onCleanup() {
    }

    @Override
    public void setUserInfo(HashMap<String, String> userInfo) {
        user = userInfo == null ? null : new HashMap<>(userInfo);
    }

    @Override
    public void updateUserInfo(Callback callback) {
        callback.onSettings(answer(user));
    }

    @Override
    public void updateUserInfo(Callback callback, int type) {
        updateUserInfo(callback);
    }

    @Override
    public void onRequest(HashMap<String, String> params, Callback callback) {
        callback.onSettings(answer(null));
    }

    @Override
    public void onResponse(HashMap<String, String> params, Callback callback) {
        callback.onSettings(answer(null));
    }

    @Override
    public void launchMiniProgram(String appId, String link) {
    }

    @Override
    public void openCustomer(String uri, String ut, Callback callback) {
        callback.onSettings(answer(null));
    }

    @Override
    public void onPermissionResult(int requestCode, String[] permissions, String grantResults, String social,
                                   Callback callback) {
        callback.onSettings(answer(null));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
    }

    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onActivityDestroy(Activity activity) {
    }

    @Override
    public void onActivityNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onActivityPause(Activity activity) {
    }

    @Override
    public void onActivityRestart(Activity activity) {
    }

    @Override
    public void onActivityResume(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStop(Activity activity) {
    }

    @Override
    public void onActivityStart(Activity activity) {
    }
}
