package com.xiaomi.gamecenter.sdk.utils;

/**
 * Marks when a reported user action started.
 */
public class ReportData {

    public static long eventStartTime;

    public static void startEvent() {
        eventStartTime = System.currentTimeMillis();
    }
}
