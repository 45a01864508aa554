package app.usage.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import app.ads.bridge.AdManager;
import app.config.loader.MmkvStore;
import app.shared.text.codec.runtime.StringDecoder2;

@RunWith(RobolectricTestRunner.class)
public class CountersTest {

    @Before
    public void setUp() {
        AdManager.instance = null;
        MmkvStore.kv = null;
        EventCounter.instance = null;
        AdManager.getInstance().init(Robolectric.buildActivity(Activity.class).setup().get());
    }

    // The totals, the date and the first-run time share one (hidden, empty) key, so the date read
    // after the first stored total stops the tick; the totals got that far are kept.
    @Test
    public void playTimeGoesOnFromTheStoredTotal() {
        UsageTimer timer = new UsageTimer();
        timer.start();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        timer.accumulate();
        assertEquals(5, timer.sessionSeconds);
        assertEquals(5, MmkvStore.getLong(StringDecoder2.decode(new byte[]{}, 151), 0L));

        UsageTimer nextRun = new UsageTimer();
        nextRun.start();
        assertEquals(5, nextRun.totalSeconds);
    }

    @Test
    public void onlyTheCountedEventIsCountedAndWatchedKeysAreTold() {
        EventCounter counter = EventCounter.getInstance();
        String shown = StringDecoder2.decode(new byte[]{}, 217);
        HashMap<String, String> banner = AnalyticsSdkTest.adShown("banner");
        List<String> told = new ArrayList<>();
        counter.setListener((key, params) -> told.add(key + params));

        counter.record(shown, banner);
        counter.record("level_up", banner);
        counter.record(shown, null);
        assertEquals(List.of(), told);
        counter.setKeys(new ArrayList<>(List.of(shown)));
        counter.record(shown, banner);

        // Both counts of one display land under one key while the key texts are hidden
        assertEquals(4, counter.getCount("banner"));
        assertEquals(0, counter.getCount("level_up"));
        assertEquals(List.of(shown + banner), told);
    }
}
