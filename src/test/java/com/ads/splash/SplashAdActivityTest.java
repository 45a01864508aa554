/*
 * Opens a splash slot through AdController with hand-made ad data, then builds the launched
 * activity from the captured intent. It checks the screen's layout and its fifteen-second
 * countdown, that back is ignored until the close button shows, and the clean-up on close. setUp
 * resets the static singletons, creates a host activity for AdManager and registers a listener
 * that records each ad event number. A second case shows that the screen finishes at once when
 * started without an ad id.
 */
package com.ads.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Log;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.hhsl.mi.R;
import com.widget.CountdownView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.view.cache.AdController;
import ad.view.cache.AdSlot;
import app.ads.bridge.AdManager;
import app.ui.adslot.AdData;
import app.usage.ads.manager.ConnectionType;

// The splash ad screen as AdController opens it for a self-rendered ad.
@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    /**
     * The host activity AdManager is initialised with; the splash screen is started from it.
     */
    private Activity game;
    /**
     * Event numbers the AdController listener receives, in order; closing the screen yields 2 then
     * 4.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        // the logger's default tag is hidden (""); where it is loggable, LogcatSink.log fails on it
        ShadowLog.setLoggable("", Log.ASSERT);
        // Statics are reset so no slot or stored ad from an earlier test remains.
        AdManager.instance = null;
        AdController.instance = null;
        ConnectionType.instance = null;
        game = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().init(game);
        AdController.getInstance().setListener(new AdSlot.Listener() {
            @Override
            public void onAdEvent(AdSlot slot, int event) {
                events.add(event);
            }
        });
    }

    @Test
    public void showsTheAdCountsDownFifteenSecondsThenCloses() {
        AdSlot slot = AdController.getInstance().addSlot("splash", AdSlot.TYPE_SPLASH, "");
        AdData data = new AdData("Title", "Text", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "");
        slot.setAdData(data);
        // openAd does not build the screen itself: it fires an intent, captured here, and keeps
        // the ad data under the slot id.
        AdController.getInstance().openAd("splash");
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), intent.getComponent().getClassName());
        assertSame(data, ConnectionType.getInstance().getAd(slot.getId()));

        // Robolectric does not launch started activities, so the captured intent is fed to a new
        // activity controller.
        SplashAdActivity screen = Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
        LinearLayout content = screen.findViewById(R.id.k5);
        LinearLayout bottom = screen.findViewById(R.id.f3w);
        CountdownView countdown = screen.findViewById(R.id.yvp);
        ImageView close = screen.findViewById(R.id.y_r);
        // The ad view is the content layout's first child, and the title is the first text of the
        // bottom layout's first child.
        assertSame(screen.adView, content.getChildAt(0));
        assertEquals("Title", ((TextView) ((LinearLayout) bottom.getChildAt(0)).getChildAt(0)).getText().toString());
        // Setting up the screen marks the slot as showing.
        assertEquals(AdSlot.STATE_SHOWING, slot.getState());

        // After 5 of the 15 seconds the countdown reads 10 and the close button is still hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("10", countdown.getText().toString());
        assertEquals(View.GONE, close.getVisibility());
        // Back is ignored while the countdown runs: the screen does not start finishing.
        screen.onBackPressed();
        assertTrue(!screen.isFinishing());
        // At 15 seconds the countdown is hidden and the close button takes its place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals(View.GONE, countdown.getVisibility());

        // Closing finishes the screen, reports events 2 then 4, removes the stored ad data and the
        // slot, and empties the content layout.
        close.performClick();
        assertTrue(screen.isFinishing());
        assertEquals("[2, 4]", events.toString());
        assertNull(ConnectionType.getInstance().getAd(slot.getId()));
        assertNull(AdController.getInstance().getSlot("splash"));
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void withoutAnAdIdTheScreenCloses() {
        // Started with no intent extras, so there is no ad id and the screen finishes during
        // setup.
        SplashAdActivity screen = Robolectric.buildActivity(SplashAdActivity.class).setup().get();
        assertTrue(screen.isFinishing());
    }
}
