package com.xiaomi.gamecenter.sdk.jar.watcher;

import android.app.Activity;

/**
 * What the SDK's activity watcher tells its listeners.
 */
public interface ActivityStateListener {

    void onActivityResumed(Activity activity);

    void onActivityNameResumed(String activityName);

    void onActivityPaused(Activity activity);

    void onActivityNamePaused(String activityName);

    void onAppExit();
}
