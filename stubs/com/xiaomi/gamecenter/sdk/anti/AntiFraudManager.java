/* Stand-in for the anti-addiction SDK's anti-fraud reporter: it is told of each login and keeps nothing. */
package com.xiaomi.gamecenter.sdk.anti;

public class AntiFraudManager {
    private static final AntiFraudManager INSTANCE = new AntiFraudManager();

    public static AntiFraudManager getInstance() {
        return INSTANCE;
    }

    public void onLoginSuccess() {
    }
}
