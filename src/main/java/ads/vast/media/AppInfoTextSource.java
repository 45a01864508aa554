/*
 * TextSource built on the application context: the app's package name and version as JSON text.
 */
package ads.vast.media;

import android.content.Context;
import org.json.JSONObject;

public final class AppInfoTextSource implements TextSource {
    public final Context context;

    public AppInfoTextSource(Context context) {
        this.context = context;
    }

    @Override
    public String getText() {
        try {
            JSONObject json = new JSONObject();
            json.put("package", context.getPackageName());
            json.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
