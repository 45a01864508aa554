/*
 * Holds the app's publishing settings from two sources, the promo.xml asset and the remote config,
 * behind one lazily made instance. getInstance creates it on the first call but loads it only once
 * AdManager reports itself initialized, using AdManager's context. Until then the getters see null
 * sources and return their empty or default values. initialize reads the XML as flat key values in
 * XmlConfig and as tag and item lists in XmlListParser, and loads RemoteConfig beside them. Keyed
 * lookups go through getConfigString, and the int, flag and named getters build on it.
 */
package app.remoteconfig;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import app.ads.bridge.AdManager;
import app.config.loader.AssetReader;

// The app's publishing settings: the flat values and lists of the promo asset (XmlConfig,
// XmlListParser), then the entries of the remote JSON config (RemoteConfig).
public class PromoManager {
    public static final String ASSET = "promo.xml";
    public static PromoManager instance;
    public RemoteConfig remoteConfig;
    public XmlConfig xmlConfig;
    public final XmlListParser listParser = new XmlListParser();
    public boolean loaded;

    public static synchronized PromoManager getInstance() {
        if (instance == null) {
            instance = new PromoManager();
        }
        // This check runs on every call, so the first getInstance after AdManager becomes ready
        // does the load, and the loaded flag keeps it to one load.
        if (!instance.loaded && AdManager.getInstance().isInitialized()) {
            instance.initialize(AdManager.getInstance().getContext());
        }
        return instance;
    }

    public void initialize(Context context) {
        // Set before loading, so getInstance does not retry a load that fails part way.
        loaded = true;
        remoteConfig = RemoteConfig.load(context);
        String xml = AssetReader.readAsset(context, ASSET);
        xmlConfig = XmlConfig.fromXml(xml);
        // An empty or missing asset skips list parsing and leaves tags and items empty.
        if (!TextUtils.isEmpty(xml)) {
            listParser.parse(xml);
        }
    }

    public String getConfigString(String key) {
        // XML values win: a key present there is answered from it even if the remote config also
        // has it.
        if (xmlConfig != null && xmlConfig.values.containsKey(key)) {
            return xmlConfig.getValue(key, "");
        }
        if (remoteConfig != null) {
            // The first remote entry with a matching name wins, and no match anywhere gives "".
            for (RemoteConfig.ConfigEntry entry : remoteConfig.entries) {
                if (TextUtils.equals(entry.name, key)) {
                    return entry.value;
                }
            }
        }
        return "";
    }

    public int getConfigInt(String key, int defValue) {
        try {
            // A missing key gives "", which parseInt rejects, so it falls back to defValue; for
            // example " 3 " trims to 3, and "abc" gives defValue.
            return Integer.parseInt(getConfigString(key).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public String getCompany() {
        return getConfigString("company");
    }

    // An ActivityInfo.SCREEN_ORIENTATION_* value.
    public int getOrientation() {
        return getConfigInt("orientation", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    public int getBannerHeight() {
        return getConfigInt("banner_height", 0);
    }

    // The age rating, 0 (none) to 3.
    public int getAdType() {
        return getConfigInt("age_type", 0);
    }

    public String[] getTags() {
        return listParser.tags.toArray(new String[0]);
    }

    // The page that explains the age rating of the given type (1 to 3), or "".
    public String getLabelForType(Context context, int type) {
        // Type 1 maps to items index 0, while 0, negative types or types past the end of the list
        // give "".
        if (type < 1 || type > listParser.items.size()) {
            return "";
        }
        return listParser.items.get(type - 1);
    }

    public void showDialog(Activity activity, String url) {
        WebView webView = new WebView(activity);
        webView.loadUrl(url);
        new AlertDialog.Builder(activity)
                .setView(webView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    // The part of the activity class name that marks the screen taking deeplinks.
    public String getContent() {
        return getConfigString("content");
    }

    public boolean isImmersive() {
        // Only an exact "1" or "true" counts, so "TRUE" or "yes" read as false.
        return "1".equals(getConfigString("immersive")) || "true".equals(getConfigString("immersive"));
    }

    public boolean isShowClose() {
        return "1".equals(getConfigString("show_close")) || "true".equals(getConfigString("show_close"));
    }

    public void applyFullScreen(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Short-edge cutout mode exists from API 28 (P) and lets the window draw into the display
        // cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        if (isImmersive()) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }
}
