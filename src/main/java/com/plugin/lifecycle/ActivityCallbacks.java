package com.plugin.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashMap;

import app.core.callback.Callback;
import app.core.callback.Settings2;

// A social agent (WeChat and the like) as SocialManager loads it by class name from the asset config.
public interface ActivityCallbacks {

    // Sets the agent up; runs the runnable once it is ready, which adds it to SocialManager.
    void postWhenReady(Context context, Runnable onReady);

    // The agent's type: SocialManager.WX_SOCIAL (1) to 4.
    int getPriority();

    // Set up.
    boolean isActive();

    // The social app is there to share, sign in and open mini programs with.
    boolean isReady();

    boolean isLoggedIn();

    // Inviting is possible.
    Boolean shouldIntercept();

    // The login result; null when not signed in.
    Settings2 getSettings();

    // The signed-in user's info; null when not signed in.
    Settings2 getConfig();

    void login(Callback callback);

    void login(int type, Callback callback);

    // Signs the user out.
    void onFinish();

    // Opens the social app.
    void onCleanup();

    void setUserInfo(HashMap<String, String> userInfo);

    void updateUserInfo(Callback callback);

    void updateUserInfo(Callback callback, int type);

    // Invites with the given parameters.
    void onRequest(HashMap<String, String> params, Callback callback);

    // Shares with the given parameters.
    void onResponse(HashMap<String, String> params, Callback callback);

    void launchMiniProgram(String appId, String link);

    // Opens the customer service chat.
    void openCustomer(String uri, String ut, Callback callback);

    void onPermissionResult(int requestCode, String[] permissions, String grantResults, String social,
                            Callback callback);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onActivityCreate(Activity activity);

    void onActivityDestroy(Activity activity);

    void onActivityNewIntent(Activity activity, Intent intent);

    void onActivityPause(Activity activity);

    void onActivityRestart(Activity activity);

    void onActivityResume(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityStop(Activity activity);

    void onActivityStart(Activity activity);
}
