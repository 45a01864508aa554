package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

/**
 * The float window (issue 10 writes the window itself). For now it keeps whether a login succeeded,
 * which decides if the float may show.
 */
public class MiFloatManager {

    private static final MiFloatManager INSTANCE = new MiFloatManager();

    private volatile boolean loggedIn;

    public static MiFloatManager getInstance() {
        return INSTANCE;
    }

    public void onLoginSuccess() {
        loggedIn = true;
    }

    public void onLoginFailed() {
        loggedIn = false;
    }
}
