package com.xiaomi.onetrack.util.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** T8: device identifiers. No OAID source answers here and the phone-state permission is not granted. */
@RunWith(RobolectricTestRunner.class)
public class OaidProviderTest {

    @After
    public void tearDown() {
        Logger2.debug = false;
    }

    @Test
    public void oaidIsRefusedOnTheMainThreadAndEmptyElsewhere() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, new Configuration.Builder().setAppId("app1").build());
        Logger2.debug = true;
        try {
            OaidProvider.getInstance().getOaid(app);
            fail();
        } catch (IllegalStateException expected) {
        }
        Logger2.debug = false;
        assertEquals("", OaidProvider.getInstance().getOaid(app));
        String background = Executors.newSingleThreadExecutor().submit(new Callable<String>() {
            @Override
            public String call() {
                return OaidProvider.getInstance().getOaid(app);
            }
        }).get();
        assertEquals("", background);
        assertEquals("", DeviceUtil.getDeviceId());
    }
}
