/* Stand-in for the anti-addiction SDK's play-time heartbeat: only its on/off switch is used. */
package com.xiaomi.gamecenter.sdk.anti.core.reporter;

public class HeartBeatTimeReporter {
    public static boolean reportEnabled = true;
}
