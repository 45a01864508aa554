package ad.core.util.app.holder;

import android.app.Activity;
import android.app.Application;

import app.ads.bridge.AdManager;

// The application and its front activity under a second name: AdManager holds them.
public class AppHolder {
    public static AppHolder instance;

    public static synchronized AppHolder getInstance() {
        if (instance == null) {
            instance = new AppHolder();
        }
        return instance;
    }

    public Application getApplication() {
        return AdManager.getInstance().getApplication();
    }

    public Activity getActivity() {
        return AdManager.getInstance().getActivity();
    }
}
