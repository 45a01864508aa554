/* Stand-in for the anti-addiction SDK's switches. */
package com.xiaomi.gamecenter.sdk.anti;

public class MiAntiConstants {
    public static boolean antiEnabled = true;
}
