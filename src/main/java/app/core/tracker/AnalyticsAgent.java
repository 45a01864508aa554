/*
 * Base of an analytics agent (UmengAgentAdapter). It is a ModulePlugin, so AnalyticsSdk loads it
 * from the plugin list: each plugin call goes to the agent method of the same role.
 */
package app.core.tracker;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

import app.usage.tracker.ModulePlugin;

/**
 * Subclasses implement only the abstract agent methods, and the ModulePlugin overrides below
 * translate each plugin call into one of them.
 */
public abstract class AnalyticsAgent implements ModulePlugin {

    public abstract void trackEvent(Context context, String eventId, HashMap<String, String> params);

    public abstract void onAccountEvent(Context context, String userId, String channel);

    public abstract boolean initialize(Context context);

    public abstract void onEventReport(Context context, String eventId);

    public abstract void payWithItem(double cost, String itemId, int itemNumber, double price, int gameCurrency);

    public abstract void payWithCurrency(double cost, double gameCurrency, int coinType);

    @Override
    public boolean initialize(Application application) {
        // The cast picks the abstract initialize(Context) overload; without it this call would
        // resolve to this same method and recurse without end.
        return initialize((Context) application);
    }

    @Override
    public void onEvent(Application application, String eventName, String tabName) {
        // tabName is dropped, so only the event name reaches onEventReport.
        onEventReport(application, eventName);
    }

    @Override
    public void onEventWithParams(Application application, String eventName, HashMap<String, String> params) {
        trackEvent(application, eventName, params);
    }

    @Override
    public void onPay(double cost, double gameCurrency, int coinType) {
        // Arguments pass through in the same order, so cost, currency amount and coin type keep
        // their meaning.
        payWithCurrency(cost, gameCurrency, coinType);
    }

    @Override
    public void onPayDetail(double cost, String itemId, int itemNumber, double price, int gameCurrency) {
        // The item form passes through the same way, and gameCurrency is the last argument in both
        // signatures.
        payWithItem(cost, itemId, itemNumber, price, gameCurrency);
    }
}
