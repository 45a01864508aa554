/*
 * Passes the view to AdUtils.ViewCleaner.detach and adds no step of its own.
 */
package ad.base.app.common.ui;

import android.view.View;

import app.bootstrap.AdUtils;

public class ViewUtils {

    public static void removeView(View view) {
        AdUtils.ViewCleaner.detach(view);
    }
}
