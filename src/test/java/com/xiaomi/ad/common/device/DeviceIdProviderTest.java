package com.xiaomi.ad.common.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdProviderTest {

    @Test
    public void withoutTheSystemIdServiceThereIsNoOaidAndNoDeviceId() {
        Context context = RuntimeEnvironment.getApplication();
        OaidProvider.instance = null;
        // The provider class and method names are hidden strings: no provider is found, and the
        // "none" marker that is then stored reads back as no OAID, also for a fresh instance.
        assertNull(new DeviceIdProvider().getOaid(context));
        OaidProvider.instance = null;
        assertNull(OaidProvider.getInstance(context).getOaid());
        // The two system property names are hidden strings.
        assertFalse(DeviceIdProvider.isDeviceIdAvailable());
    }
}
