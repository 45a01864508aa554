/*
 * An analytics plugin that AnalyticsSdk loads by class name from its plugin list and keeps when
 * initialize returns true; it then gets the activity hooks, the events and the payments.
 */
package app.usage.tracker;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.HashMap;

public interface ModulePlugin {
    boolean initialize(Application application);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onActivityCreate(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityDestroy(Activity activity);

    void onEvent(Application application, String eventName, String tabName);

    void onEventWithParams(Application application, String eventName, HashMap<String, String> params);

    void onPay(double amount, double price, int channel);

    void onPayDetail(double amount, String orderId, int channel, double price, int quantity);
}
