/*
 * Covers the device-identifier path. With the debug flag on, OaidProvider.getOaid throws
 * IllegalStateException on the main thread. With the flag off it returns an empty string on both
 * the main thread and a background thread, and DeviceUtil.getDeviceId is empty too. The second
 * test drives the binder proxies IOaidStatus.Proxy and IOaidService.Proxy against two local
 * Binders: one replies according to the transaction code, the other throws DeadObjectException. It
 * then checks that nothing was logged under the Parcel tag.
 */
package com.xiaomi.onetrack.util.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Parcel;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.oaid.binder.IOaidService;
import com.xiaomi.onetrack.util.oaid.binder.IOaidStatus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** Device identifiers. No OAID source answers here and the phone-state permission is not granted. */
@RunWith(RobolectricTestRunner.class)
public class OaidProviderTest {

    @After
    public void tearDown() {
        // Logger2.debug is static, so turning it off here keeps the strict main-thread check out
        // of other tests.
        Logger2.debug = false;
    }

    @Test
    public void oaidIsRefusedOnTheMainThreadAndEmptyElsewhere() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, new Configuration.Builder().setAppId("app1").build());
        // In debug mode the main-thread call throws; the same call below, with debug off, returns
        // instead.
        Logger2.debug = true;
        try {
            OaidProvider.getInstance().getOaid(app);
            fail();
        } catch (IllegalStateException expected) {
        }
        Logger2.debug = false;
        assertEquals("", OaidProvider.getInstance().getOaid(app));
        // A single-thread executor runs the call away from the main thread, and get blocks until
        // it returns.
        String background = Executors.newSingleThreadExecutor().submit(new Callable<String>() {
            @Override
            public String call() {
                return OaidProvider.getInstance().getOaid(app);
            }
        }).get();
        assertEquals("", background);
        assertEquals("", DeviceUtil.getDeviceId());
    }

    /** The OAID services' proxies: each method sends its own code and reads its reply; a dead service gives the defaults. */
    @Test
    public void oaidProxiesCallTheirMethodsAndRecycleParcelsOnce() {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The reply starts with writeNoException so the proxy's exception check passes
                // before it reads the payload.
                reply.writeNoException();
                // Code 1 answers getId with a string. Every other code answers with the int 1,
                // which isLimited reads as true.
                if (code == 1) {
                    reply.writeString("id-1");
                } else {
                    reply.writeInt(1);
                }
                return true;
            }
        };
        assertEquals("id-1", new IOaidStatus.Proxy(remote).getId());
        assertTrue(new IOaidStatus.Proxy(remote).isLimited());

        Binder dead = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws DeadObjectException {
                // Throwing DeadObjectException acts as a dead remote process. Each proxy then
                // returns its default: null for the strings and false for the flag.
                throw new DeadObjectException();
            }
        };
        assertNull(new IOaidStatus.Proxy(dead).getId());
        assertFalse(new IOaidStatus.Proxy(dead).isLimited());
        assertNull(new IOaidService.Proxy(dead).getOaid());
        // Parcel reports a second recycle of the same parcel ("recycle twice?") under its own tag.
        assertTrue(ShadowLog.getLogsForTag("Parcel").isEmpty());
    }
}
