/*
 * Passes the view to AdUtils.ViewCleaner.detach; TemplateAdView calls it before it adds views
 * again.
 */
package ad.core.util.common.view;

import android.view.View;

import app.bootstrap.AdUtils;

public class ViewUtil {

    public static void removeFromParent(View view) {
        AdUtils.ViewCleaner.detach(view);
    }
}
