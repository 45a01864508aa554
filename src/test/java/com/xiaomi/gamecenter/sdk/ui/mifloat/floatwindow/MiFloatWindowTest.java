/*
 * Exercises the floating window held by the MiFloatManager singleton inside a Robolectric
 * activity. Each test starts after onLoginSuccess and attach have put the float view into a layer
 * under the content view, and tearDown releases it, because the singleton and its static float
 * view outlive each test instance. Work the manager posts to the main thread runs only when a test
 * idles the main looper, and animations are pushed to their end by hand. Drop positions are stored
 * in shared preferences and read back through PositionHelper on the next attach.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.xiaomi.gamecenter.sdk.FloatMessageListener;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.SDKMessageManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.PositionHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/** Float window: show, drag and dock, menu, edge hide and restore, hide-confirm, shake, messages. */
@RunWith(RobolectricTestRunner.class)
public class MiFloatWindowTest {

    /**
     * Singleton shared by all tests; its layer, menu, mask and sensor listener are reached through
     * static accessors on MiFloatManager.
     */
    private final MiFloatManager manager = MiFloatManager.getInstance();
    private Activity game;
    private ViewGroup content;

    @Before
    public void setUp() {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        content = game.findViewById(android.R.id.content);
        manager.onLoginSuccess();
        manager.attach(game);
        // Runs the posted attach work so the float view is in place when each test begins.
        idle();
    }

    @After
    public void tearDown() {
        manager.release();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event goes straight to the view's dispatchTouchEvent, so x and y are taken in the
        // view's own coordinates; meta state is 0.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Runs the view's current animation (if the looper did not run it already) to its end. */
    private static void finishAnimation(View v) {
        Animation animation = v.getAnimation();
        if (animation == null || animation.hasEnded()) {
            return;
        }
        long start = AnimationUtils.currentAnimationTimeMillis();
        // The first call at the current time starts the animation; the second, 1 ms past its
        // duration, ends it so its end callbacks fire, and idle then runs anything they posted.
        animation.getTransformation(start, new Transformation());
        animation.getTransformation(start + animation.getDuration() + 1, new Transformation());
        idle();
    }

    @Test
    public void dragDocksSavesRestoresAndOpensMenu() {
        MiFloatView view = MiFloatManager.mFloatView;
        ViewGroup layer = MiFloatManager.getContainer(manager);
        assertSame(content, layer.getParent());
        assertSame(layer, view.getParent());
        int startY = view.getFloatY();

        // drag to the right half: it snaps to the right edge and its place is kept
        touch(view, MotionEvent.ACTION_DOWN, 10, startY + 10);
        // The finger moves 240 px right and 50 px down; on release x snaps to the right edge while
        // y keeps the move, so the stored place is (display width minus float width, startY + 50).
        touch(view, MotionEvent.ACTION_MOVE, 250, startY + 60);
        touch(view, MotionEvent.ACTION_UP, 250, startY + 60);
        // Right-docked x is the left edge of a float flush with the right side of the screen.
        int rightX = game.getResources().getDisplayMetrics().widthPixels - view.getFloatWidth();
        assertEquals(rightX, view.getFloatX());
        MiFloatPosition saved = PositionHelper.getPosition(game);
        assertEquals(rightX, saved.getX());
        assertEquals(startY + 50, saved.getY());

        // idle: it slides half out at the right edge; a tap brings it back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        finishAnimation(view);
        assertTrue(view.isDockedRight());
        // The first tap on the docked float only brings it back to NORMAL; the next tap is the one
        // that opens the menu.
        view.performClick();
        idle();
        finishAnimation(view);
        assertEquals(MiFloatView.STATUS.NORMAL, view.status);

        // a tap opens the menu over a mask; touching the mask closes it
        view.performClick();
        idle();
        View menu = MiFloatManager.getCloseView(manager);
        assertSame(layer, menu.getParent());
        assertTrue(MiFloatManager.isFloatShowing(manager));
        // Clicking the mask removes the menu from the layer and clears the showing flag.
        MiFloatManager.getMaskView(manager).performClick();
        idle();
        assertNull(menu.getParent());
        assertFalse(MiFloatManager.isFloatShowing(manager));

        // the next screen shows the float where the player left it
        manager.detach();
        // After detach the float is out of the layer; attaching to a new activity reads the stored
        // place back.
        idle();
        assertNull(view.getParent());
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        manager.attach(next);
        idle();
        assertEquals(rightX, MiFloatManager.mFloatView.getFloatX());
        assertEquals(startY + 50, MiFloatManager.mFloatView.getFloatY());
    }

    @Test
    public void hideConfirmStopsAtHiddenLayoutAndShakeBringsFloatBack() {
        // Clears stored positions so the float restored after the shake starts from x 0.
        game.getSharedPreferences("mifloat_position", 0).edit().clear().commit();
        MiFloatView view = MiFloatManager.mFloatView;
        // long press asks before hiding; the dialog's layout name is hidden (InflateRunnable), so it stops there
        view.performLongClick();
        assertEquals(MiFloatView.STATUS.NOTHING_CAN_DO, view.status);
        // Idling runs the posted dialog inflation, which throws; assertThrows keeps that failure
        // from ending the test.
        assertThrows(RuntimeException.class, MiFloatWindowTest::idle);

        manager.hide();
        idle();
        assertFalse(MiFloatManager.isFloatShown(manager));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Readings are accelerometer x, y, z in m/s²: (0, 0, 9.8) is gravity alone, while 25 on x
        // gives a magnitude of about 26.9 and counts as a shake.
        MiFloatManager.getSensorListener(manager).onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0f, 0f, 9.8f}).build());
        idle();
        assertFalse("a phone at rest is no shake", MiFloatManager.isFloatShown(manager));
        MiFloatManager.getSensorListener(manager).onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{25f, 0f, 9.8f}).build());
        idle();
        assertTrue(MiFloatManager.isFloatShown(manager));
        assertEquals(MiFloatView.STATUS.NORMAL, MiFloatManager.mFloatView.status);
        assertEquals("back at the start place's x", 0, MiFloatManager.mFloatView.getFloatX());
    }

    @Test
    public void sizeChangeWithoutTheLayerTakesTheScreenWidth() {
        // Releasing first leaves no layer, so the size change of 100 ends with the stored width
        // equal to the display width.
        manager.release();
        new FloatLayoutListener(manager, game).onSizeChanged(100);
        assertEquals(game.getResources().getDisplayMetrics().widthPixels, manager.position.width);
    }

    @Test
    public void pushedMessageShowsRedDotAndMarqueeUntilPaused() {
        // The listener is set on SDKMessageManager so onMessage reaches it, and MiMsgManager is
        // attached to the game so the marquee has a screen to be added to.
        FloatMessageListener listener = new FloatMessageListener(MiCommplatform.getInstance(), game);
        SDKMessageManager.getInstance().setListener(listener);
        com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager.getInstance().attach(game);
        SDKMessageManager.getInstance().onMessage(new MiMsgEntity("gift waiting", true));
        idle();
        // The marquee is expected as the last child of the content view, added after the float
        // layer.
        TextView marquee = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("gift waiting", marquee.getText().toString());
        // Child 1 of the float view is taken as the red dot.
        View dot = MiFloatManager.mFloatView.getChildAt(1);
        assertEquals(View.VISIBLE, dot.getVisibility());

        // Pausing removes the marquee, hides the dot and hides the float; resuming puts the float
        // view back in a parent.
        listener.pause();
        idle();
        assertNull(marquee.getParent());
        assertEquals(View.GONE, dot.getVisibility());
        assertFalse(MiFloatManager.isFloatShown(manager));
        listener.resume();
        idle();
        assertNotNull(MiFloatManager.mFloatView.getParent());
    }
}
