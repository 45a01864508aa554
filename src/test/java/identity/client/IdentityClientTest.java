package identity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.IInterface;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.repackage.device.identifier.aidl.IdentityService;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;

import identity.client.provider.ChangeObserver;
import identity.client.provider.DeviceProfile;
import identity.client.provider.ProviderUtil;

@RunWith(RobolectricTestRunner.class)
public class IdentityClientTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        DeviceProfile.instance = null;
    }

    // The device's identifier service, as another process would give it: calls go through the
    // AIDL proxy and come back through Stub.onTransact.
    static class VendorService extends IdentityService.Stub {
        @Override
        public String query(String packageName, String signature, String name) {
            return "id:" + packageName + ":" + name;
        }

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }
    }

    // P6: the vendor package is not installed (its name is hidden, IdentityClient.java:44), so
    // isSupported is false. getIdentifier refuses the main thread; off it, it binds the service
    // (the component is hidden too, IdentityClient.java:63; here Robolectric binds any) and
    // asks it for the identifier with the app's package name (the signature digest
    // algorithm is hidden too, IdentityClient.java:121, so no digest is sent).
    @Test
    public void identifierComesFromTheBoundServiceOffTheMainThread() throws Exception {
        IdentityClient client = IdentityClient.InstanceHolder.INSTANCE;
        client.service = null;
        assertFalse(client.isSupported(app));
        try {
            client.getIdentifier(app, "OUID");
            fail("main thread");
        } catch (IllegalStateException expected) {
        }

        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("vendor", "VendorService"), new VendorService());
        final String[] result = {null};
        Thread caller = new Thread(() -> result[0] = client.getIdentifier(app, "OUID"));
        caller.start();
        while (caller.isAlive() && caller.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
        caller.join(5000);
        assertEquals("id:" + app.getPackageName() + ":OUID", result[0]);
    }

    static class OneRow extends BaseCursor {
        String value;
        boolean read;

        @Override
        public boolean moveToNext() {
            return !read && (read = true);
        }

        @Override
        public int getColumnIndex(String name) {
            return 0;
        }

        @Override
        public String getString(int column) {
            return value;
        }

        @Override
        public void close() {
            read = false;
        }
    }

    // P7: with no provider at the hidden addresses nothing is read. When the provider answers,
    // the profile keeps the identifier until ChangeObserver reports a change.
    @Test
    public void profileReadsProvidersAndRefreshesOnChange() {
        assertNull(ProviderUtil.getIdentifier(app));
        assertFalse(ProviderUtil.isTrackingLimited(app));

        DeviceProfile.instance = null;
        OneRow row = new OneRow();
        row.value = "1";
        shadowOf(app.getContentResolver()).setCursor(row);
        assertTrue(ProviderUtil.isTrackingLimited(app));
        assertEquals("1", ProviderUtil.getIdentifier(app));
        row.value = "oaid-2";
        assertEquals("1", ProviderUtil.getIdentifier(app));
        new ChangeObserver(DeviceProfile.getInstance(app), DeviceProfile.TYPE_IDENTIFIER, null).onChange(false);
        assertEquals("oaid-2", ProviderUtil.getIdentifier(app));
        assertTrue(ProviderUtil.isTrackingLimited(app));
    }
}
