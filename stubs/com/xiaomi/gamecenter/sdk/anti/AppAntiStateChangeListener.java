/* Stand-in for the anti-addiction SDK's state listener: only its Verifier callback is used. */
package com.xiaomi.gamecenter.sdk.anti;

public interface AppAntiStateChangeListener {
    interface Verifier {
        boolean verify();
    }
}
