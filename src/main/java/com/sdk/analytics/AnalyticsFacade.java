/*
 * Static wrappers forward events and purchase records to the AnalyticsSdk singleton without
 * checking or changing anything, and the private constructor keeps the class from being
 * instantiated.
 */
package com.sdk.analytics;

import java.util.HashMap;

import app.usage.tracker.AnalyticsSdk;

public final class AnalyticsFacade {

    private AnalyticsFacade(){

    }

    // Stand-in for the native method: its library is absent.
    public static void RhNpMXAprxpNSR() {
    }

    public static void init() {
        RhNpMXAprxpNSR();
    }

    public static void logEventWithParams(String eventID, HashMap<String, String> params) {
        AnalyticsSdk.getInstance().event(eventID, params);
    }

    public static void logEvent(String eventID, String params) {
        AnalyticsSdk.getInstance().event(eventID, params);
    }

    /**
     * Both purchase methods pass their arguments unchanged and in the same order to the matching
     * pay overload.
     */
    public static void recordPurchase(double number, double index, int type) {
        AnalyticsSdk.getInstance().pay(number, index, type);
    }

    public static void recordPurchaseDetailed(double number, String currencyType, int payType, double amount, int itemCount) {
        AnalyticsSdk.getInstance().pay(number, currencyType, payType, amount, itemCount);
    }

}
