package com.xiaomi.onetrack.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.f.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The offline file cache. The cache directory, file pattern and flag-file names are hidden and resolve to
 * filesDir itself: encrypting a record stops at the hidden digest name, and since the "flag file" exists the
 * cached events are never handed to the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class EventCacheTest {

    @Test
    public void saveStopsAtEncryptionAndUploadNeverStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app, new Configuration.Builder().setAppId("app1").build());
        File keep = new File(app.getFilesDir(), "keep.txt");
        assertTrue(keep.createNewFile());

        new SaveRecordTask("ad_click", "{\"id\":1}").run();
        assertEquals(1, app.getFilesDir().list().length);
        assertTrue(EventCache.readCachedRecords().isEmpty());

        final AtomicInteger uploads = new AtomicInteger();
        EventCache.startUpload((name, data) -> uploads.incrementAndGet());
        Thread.sleep(200);
        assertEquals(0, uploads.get());
        assertTrue(keep.exists());
    }
}
