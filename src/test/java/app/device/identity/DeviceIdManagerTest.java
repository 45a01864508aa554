package app.device.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.deviceinfo.DeviceInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import app.ads.bridge.AdManager;
import app.config.loader.MmkvStore;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdManagerTest {

    @Before
    public void setUp() {
        AdManager.instance = null;
        MmkvStore.kv = null;
        DeviceIdManager.instance = null;
        AdManager.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    // P5: the id is made from the first usable source (here Android's id, else the app's UUID).
    // The id and its raw source are stored under two hidden keys, both "" here, so the raw source
    // is what the store keeps and what later reads give.
    @Test
    public void idIsDerivedOnceAndStaysTheSame() {
        DeviceIdManager first = DeviceIdManager.getInstance();
        first.initDeviceId();
        String source = TextUtils.isEmpty(DeviceInfo.getStoredDeviceId())
                ? DeviceInfo.getPersistedIdentifier() : DeviceInfo.getStoredDeviceId();
        assertFalse(TextUtils.isEmpty(source));
        assertEquals(UUID.nameUUIDFromBytes(source.getBytes()).toString(), first.deviceId);
        assertEquals(source, first.rawId);

        DeviceIdManager later = new DeviceIdManager();
        assertEquals(source, later.getDeviceId());
        assertEquals(source, new String(Base64.decode(later.getEncodedDeviceId(), Base64.NO_WRAP)));
    }

    // P5: with nothing stored, the first ask only notes the time; an ask 1.5 s later makes the id.
    @Test
    public void lookupWaitsBeforeMakingTheId() {
        DeviceIdManager manager = DeviceIdManager.getInstance();
        assertEquals("", manager.getDeviceId());
        assertTrue(manager.lastCheckTime > 0);
        assertEquals("", manager.getDeviceId());

        manager.lastCheckTime -= 2000;
        String id = manager.getDeviceId();
        assertFalse(TextUtils.isEmpty(id));
        assertEquals(UUID.nameUUIDFromBytes(manager.rawId.getBytes()).toString(), id);
        assertEquals(manager.rawId, MmkvStore.getString("", ""));
        assertEquals(1, manager.failureCount);
    }
}
