package app.ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

// Holds the application and follows its activities: the current (resumed) one and the last one started.
public class AdManager implements Application.ActivityLifecycleCallbacks {
    public static AdManager instance;
    public Application application;
    public Activity currentActivity;
    public Activity lastActivity;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    // The SDKs may show ads once the app is set up and one of its screens is in front.
    public static boolean isReady() {
        return getInstance().isInitialized() && getInstance().currentActivity != null;
    }

    // Takes the application from any of its contexts; an activity also becomes the current one.
    public void init(Context context) {
        if (application == null) {
            application = (Application) context.getApplicationContext();
            application.registerActivityLifecycleCallbacks(this);
        }
        if (context instanceof Activity) {
            lastActivity = (Activity) context;
            if (currentActivity == null) {
                currentActivity = (Activity) context;
            }
        }
    }

    public boolean isInitialized() {
        return application != null;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }

    public Activity getActivity() {
        return currentActivity;
    }

    public Activity getLastActivity() {
        return lastActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        lastActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        lastActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (lastActivity == activity) {
            lastActivity = null;
        }
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
