/* Stand-in for the anti-addiction SDK's anti-fraud reporter: it counts the logins it is told of. */
package com.xiaomi.gamecenter.sdk.anti;

public class AntiFraudManager {
    private static final AntiFraudManager INSTANCE = new AntiFraudManager();
    public int loginCount;

    public static AntiFraudManager getInstance() {
        return INSTANCE;
    }

    public void onLoginSuccess() {
        loginCount++;
    }
}
