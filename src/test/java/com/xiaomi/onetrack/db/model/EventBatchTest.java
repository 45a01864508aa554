/*
 * Checks how an event's JSON string becomes stored records. An EventTask built from a name, app
 * id, package and params gets the default report priority when there is no remote config, and it
 * is invalid when the app id is empty. An EventBatch takes each non-empty URL from a nested array
 * and turns it into its own EventRecord. AppContext is initialised before each test so both
 * constructors run against a set-up context.
 */
package com.xiaomi.onetrack.db.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.e.EventTask;
import com.xiaomi.onetrack.f.AppContext;
import com.xiaomi.onetrack.f.EventInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Wrapping an event's JSON into the stored records (EventTask, and the ad event's tracking-URL records). */
@RunWith(RobolectricTestRunner.class)
public class EventBatchTest {

    @Before
    public void setUp() {
        // Each test starts from an AppContext whose app id is app1, the same id the valid
        // EventTask below is given.
        AppContext.init(RuntimeEnvironment.getApplication(), new Configuration.Builder().setAppId("app1").build());
    }

    @Test
    public void eventTaskTakesDefaultPriorityWithoutRemoteConfig() throws Exception {
        JSONObject params = new JSONObject().put(EventInfo.Keys.EVENT_NAME, "start");
        EventTask task = new EventTask("start", "app1", "pkg", params.toString());
        assertEquals(EventInfo.TYPE_REPORT, task.getPriority());
        assertEquals("start", task.getEventName());
        assertTrue(task.isValid());
        // Name, package and params are the same as the valid task and only the app id is empty, so
        // the empty id alone turns isValid false.
        assertFalse(new EventTask("start", "", "pkg", params.toString()).isValid());
    }

    @Test
    public void adEventSplitsItsTrackingUrlsIntoRecords() throws Exception {
        // The inner object and the URL list sit under hidden keys ("" in this build).
        JSONObject inner = new JSONObject().put(EventInfo.Keys.ORIGIN, new JSONArray().put("http://127.0.0.1/a").put("").put("http://127.0.0.1/b"));
        // The URL array sits inside an inner object under the same key, so the batch has to look
        // one level down to find the list.
        JSONObject event = new JSONObject().put(EventInfo.Keys.ORIGIN, inner);
        EventBatch batch = new EventBatch("ad_show", "app1", "pkg", event.toString());

        // Three entries go in and two records come out: the empty middle entry is skipped and the
        // order a then b is kept.
        List<EventRecord> records = batch.getEvents();
        assertEquals(2, records.size());
        assertEquals("http://127.0.0.1/a", records.get(0).getAppId());
        assertEquals("http://127.0.0.1/b", records.get(1).getAppId());
        // Each record carries its values in slots with other names: getAppId returns the URL,
        // getPackageName the event name, getSessionId the package and getAppKey the app id.
        assertEquals("ad_show", records.get(1).getPackageName());
        assertEquals("pkg", records.get(1).getSessionId());
        assertEquals("app1", records.get(1).getAppKey());
        assertEquals(0, batch.getPriority());
        // After the split, the inner object no longer holds the URL array the batch took apart.
        assertFalse(batch.getParams().getJSONObject(EventInfo.Keys.ORIGIN).has(EventInfo.Keys.ORIGIN));
    }
}
