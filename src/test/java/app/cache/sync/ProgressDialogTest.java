package app.cache.sync;

import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.res.Resources;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.ads.bridge.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogTest {
    @Test
    public void dialogReadsItsSectionOrderThenLooksForItsBuiltInLayout() {
        ShadowLog.setLoggable("", Log.ASSERT); // the app logger's hidden default tag (see ImageCacheTest)
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(activity);
        // The custom and built-in layout names are hidden (""): no custom layout is found, so the
        // dialog takes the built-in branch, whose layout can't be inflated (ProgressDialog.java:119).
        assertThrows(Resources.NotFoundException.class, () -> new ProgressDialog(activity, 50, "update"));
    }
}
