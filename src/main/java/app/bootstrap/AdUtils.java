/*
 * Hands the starting Activity to AdManager, creates the PromoManager instance, and offers a debug
 * dialog that shows device ids and flips a stored debug flag. getInstance() lazily makes one
 * instance. showDebugDialog() finds its host through AdManager, falls back to the last known
 * Activity, and does nothing if there is neither. The nested classes only give other helpers a
 * second name or detach a view from its parent.
 */
package app.bootstrap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.deviceinfo.DeviceInfo;

import app.ads.bridge.AdManager;
import app.config.loader.MmkvStore;
import app.device.identity.DeviceIdManager;
import app.remoteconfig.PromoManager;

// Sets up the app's helpers for the game screen and shows the debug switch.
public class AdUtils {
    /**
     * Reuses DeviceInfo's key name for the flag that the dialog button writes through MmkvStore.
     */
    public static final String KEY_DEBUG = DeviceInfo.KEY_DEBUG;
    public static AdUtils instance;

    public static AdUtils getInstance() {
        if (instance == null) {
            instance = new AdUtils();
        }
        return instance;
    }

    public void init(Activity activity) {
        AdManager.getInstance().init(activity);
        // loads the publishing settings now that the app's context is known
        PromoManager.getInstance();
    }

    // Shows the device's ids and turns the debug mode on or off.
    public void showDebugDialog() {
        Activity activity = AdManager.getInstance().getActivity();
        if (activity == null) {
            activity = AdManager.getInstance().getLastActivity();
        }
        if (activity == null) {
            return;
        }
        // Only a stored value of exactly 1 counts as on. This snapshot, taken before the dialog
        // opens, picks both the button label and the value that will be written.
        final boolean debug = DeviceInfo.getStoredInt() == 1;
        String message = "device id: " + DeviceIdManager.getInstance().getDeviceId()
                + "\nbrand: " + DeviceInfo.getBrand()
                + "\nbuild: " + DeviceInfo.getBuildId()
                + "\ndebug: " + debug;
        new AlertDialog.Builder(activity)
                .setTitle("Debug")
                .setMessage(message)
                .setPositiveButton(debug ? "Debug off" : "Debug on", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Writes the opposite of the snapshot: on becomes 0 and anything else
                        // becomes 1. The open dialog's text is not refreshed, so the new state
                        // shows on the next open.
                        MmkvStore.putInt(KEY_DEBUG, debug ? 0 : 1);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class DisplayMetricsUtil extends app.cache.ui.message.util.DisplayMetricsUtil {
    }

    public static class ViewCleaner {

        /**
         * Removes the view from its parent so it can be added elsewhere. A null view, or one whose
         * parent is not a ViewGroup, is left as it is.
         */
        public static void detach(View view) {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        }
    }
}
