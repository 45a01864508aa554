/*
 * Checks ContextHelper once AdManager is initialised with a set-up activity: getContext returns
 * the application, getPid returns the process id as text, getData returns "" for an absent asset,
 * and init throws UnsatisfiedLinkError because no native library of that name loads here.
 */
package com.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.bridge.AdManager;

@RunWith(RobolectricTestRunner.class)
public class ContextHelperTest {

    @Test
    public void givesTheAppContextPidAndAssetsButNoNativeLibrary() {
        // Cleared so that getInstance builds a fresh manager bound to this test's activity.
        AdManager.instance = null;
        AdManager.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());

        assertSame(RuntimeEnvironment.getApplication(), ContextHelper.getContext());
        assertEquals(String.valueOf(Process.myPid()), ContextHelper.getPid());
        assertEquals("", ContextHelper.getData("no_such_asset.txt"));
        assertThrows(UnsatisfiedLinkError.class, () -> ContextHelper.init("hhsl"));
    }
}
