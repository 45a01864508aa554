/*
 * A tracker that AnalyticsManager loads by class name from its asset lists; every call the hub gets
 * is handed on to each loaded tracker.
 */
package app.core.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public interface TrackerListener {
    /**
     * The application-level hooks take the Application itself, and these two mirror
     * Application.attachBaseContext and Application.onCreate, which Android runs in that order.
     */
    void applicationAttachBaseContext(Application application);

    void applicationOnCreate(Application application);

    /**
     * Receives the activity together with the request code, result code and result intent that
     * Activity.onActivityResult delivers.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onCreate(Activity activity);

    void onDestroy(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void init(Context context);

    /**
     * Event overloads take the id alone, the id with one label, or the id with a parameter map;
     * eventValue adds an int value to the map form.
     */
    void event(Context context, String id);

    void event(Context context, String id, String label);

    void event(Context context, String id, HashMap<String, String> params);

    void eventValue(Context context, String id, HashMap<String, String> params, int value);

    void startLevel(String level);

    void finishLevel(String level, String label);

    void failLevel(String level, String label);

    void setPlayerLevel(int level);

    /**
     * Two payment forms: a money amount with the coin it buys, or a money amount with an item, its
     * count and its unit price.
     */
    void pay(double amount, double coin, int source);

    void pay(double amount, String item, int number, double price, int source);

    void buy(String item, int number, double price);

    void use(String item, int number, double price);

    void bonus(double coin, int source);

    void bonus(String item, int number, double price, int source);

    void profileSignIn(String userId);

    void profileSignIn(String userId, String provider);

    void profileSignOff();

    void setAccountId(String accountId);

    void onPageStart(String name);

    void onPageEnd(String name);

    /**
     * Common parameters take Object values, unlike the String-only maps of the event calls.
     */
    void trackCommonParameter(Map<String, Object> params);

    void trackCustomParameter(String param);

    void setFirstLaunchEvent(Context context, List<String> events);

    /**
     * Takes the GL10 handle of an OpenGL ES renderer.
     */
    void setOpenGLContext(GL10 gl);
}
