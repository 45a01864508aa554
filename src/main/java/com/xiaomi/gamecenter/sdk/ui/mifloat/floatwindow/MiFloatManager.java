/*
 * Keeps a single float icon, rebuilt when attached to a different context, inside a full-size
 * FrameLayout added to an activity's content view, and drives it through a main-looper handler.
 * Message codes and posted tasks show it, dock it to an edge after an idle delay, hide it, and
 * show it again after login or a shake. Shared state is the static float view plus the context,
 * container, menu, mask and dialog views of the one instance, which the other floatwindow classes
 * reach through static accessors. Login and attach both lead to message 1012, which shows the
 * float only when a context is set and the player is signed in.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgManager;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.PositionHelper;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewHelper;

/**
 * The float window over the game screen, once a login succeeded: it attaches to the screen the
 * SDK's activity watcher hands it, shows the float icon where the player left it, opens the menu
 * on a tap, docks at the edge when idle, asks before hiding it, and brings it back on a shake.
 * Its steps run on the main thread through the handler (messages 1000-1012).
 */
public class MiFloatManager {

    /**
     * The only instance; the constructor is private.
     */
    private static final MiFloatManager INSTANCE = new MiFloatManager();
    private static final String TAG = "MiFloatManager";
    /**
     * Idle time before the float docks at the edge, counted from each refresh or message 1008.
     */
    static final long IDLE_DELAY_MS = 3000;
    /**
     * A shake is a total acceleration above twice standard gravity, about 19.6 m/s²; a phone at
     * rest reads about 9.8 and never passes it.
     */
    private static final float SHAKE_ACCELERATION = 2 * SensorManager.GRAVITY_EARTH;

    /** The float icon of the screen attached now. */
    public static MiFloatView mFloatView;

    /** The float's place: y and the width of the area it moves in. */
    public final MiFloatPosition position = new MiFloatPosition();
    /** The screen's size. */
    public final FloatParams params = new FloatParams();
    /** The float icon's size. */
    public final FloatParams floatParams = new FloatParams();

    /**
     * Every message and posted task runs on the main looper, so view changes asked for from any
     * thread go through here.
     */
    private final Handler handler;
    /**
     * Given to each new float view as the target of its callbacks.
     */
    private final FloatEventHandler eventHandler = new FloatEventHandler(this);
    private final SensorEventListener sensorListener;
    /**
     * volatile so a change made by a login call on one thread is seen by the handler's reads on
     * the main thread.
     */
    private volatile boolean loggedIn;
    private Context context;
    private FrameLayout container;
    private View closeView;
    private View maskView;
    private View dialogView;
    /**
     * Set by relayout with the float's x and y before the float is reattached.
     */
    private MiFloatPosition savedState;
    private SensorManager sensorManager;
    /**
     * Set when message 1012 finds the float on screen, cleared by release; other classes change it
     * through setShowing.
     */
    private boolean showing;

    private MiFloatManager() {
        // Every message is consumed here and routed by its what code to onMessage.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                onMessage(msg.what);
                return true;
            }
        });
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                // Magnitude of the three-axis reading; x=15, y=12, z=5 gives about 19.85, just
                // over the 19.6 limit.
                if (Math.sqrt(x * x + y * y + z * z) > SHAKE_ACCELERATION) {
                    // The sensor thread only posts; the listener is unregistered on the main
                    // thread before the float is resumed.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Guards the case where no sensor manager was ever set through
                            // setSensorManager.
                            if (sensorManager != null) {
                                sensorManager.unregisterListener(sensorListener);
                            }
                            resumeFloat(MiFloatManager.this);
                        }
                    });
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    public static MiFloatManager getInstance() {
        return INSTANCE;
    }

    public static String getTag() {
        return TAG;
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Runs on the main thread for each message code; unknown codes are ignored.
     */
    private void onMessage(int what) {
        switch (what) {
            case 1000:
                // 1000 cancels a pending idle dock.
                handler.removeMessages(1003);
                break;
            case 1001:
            case 1003:
                // 1001 and 1003 dock the float only while it hangs on the screen and the menu is
                // not open, that is, never built or already off its parent.
                if (mFloatView != null && isFloatShown(this) && (closeView == null || closeView.getParent() == null)) {
                    mFloatView.hideToEdge();
                }
                break;
            case 1002:
                // 1002 runs HideFloatTask with false, the same task dismissCloseView posts.
                new HideFloatTask(this, false).run();
                break;
            case 1008:
                // 1008 starts the idle timer; unlike refreshFloat it does not remove an earlier
                // 1003 first.
                handler.sendEmptyMessageDelayed(1003, IDLE_DELAY_MS);
                break;
            case 1009:
                // 1009 and 1010 dock the float to the left or to the right side.
                mFloatView.hideToLeft();
                break;
            case 1010:
                mFloatView.hideToRight();
                break;
            case 1011:
                // 1011 hands over to the event handler's edge-hide step.
                eventHandler.onEdgeHide();
                break;
            case 1012:
                // 1012 shows the float if allowed, then, only when it really hangs on the screen,
                // puts it at its start place, clamps it, starts the idle timer and marks it
                // showing.
                new ShowFloatIfAllowedTask(this).run();
                if (isFloatShown(this)) {
                    mFloatView.restoreState(startPosition());
                    refreshFloat(this);
                    showing = true;
                }
                break;
            default:
                break;
        }
    }

    /** Where the float shows: where the player left it, else at the left edge, a third down. */
    private MiFloatPosition startPosition() {
        // A saved place keeps its stored values except width, which always takes the current
        // screen width.
        MiFloatPosition saved = PositionHelper.getPosition(context);
        if (saved != null) {
            saved.width = params.width;
            return saved;
        }
        MiFloatPosition start = new MiFloatPosition();
        // No saved place: y is a third of the screen height, so 2400 px gives 800, and x stays as
        // a new MiFloatPosition has it.
        start.setY(ScreenUtils.getScreenHeight(context) / 3);
        start.width = params.width;
        return start;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * With no context yet nothing is sent; the next attach sees loggedIn and sends 1012 itself.
     */
    public void onLoginSuccess() {
        loggedIn = true;
        if (context != null) {
            handler.sendEmptyMessage(1012);
        }
    }

    public void onLoginFailed() {
        loggedIn = false;
        // Hiding is posted, so it runs on the main thread after the work already queued.
        if (mFloatView != null) {
            handler.post(new HideFloatViewTask(this));
        }
    }

    /** Hangs the float on this screen (shown at once when logged in). */
    public void attach(Context context) {
        // The context is kept even when it is not an Activity; then no container is built, but the
        // float view is still made for it.
        this.context = context;
        if (context instanceof Activity) {
            // The previous container leaves its old screen before a new one is built, so the
            // manager holds one container at a time.
            ViewHelper.removeFromParent(container);
            container = new FrameLayout(context);
            final FloatLayoutListener sizeListener = new FloatLayoutListener(this, context);
            container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Only a real height change after the first layout counts: an old height of 0
                    // is skipped, 1080 to 1080 is no change, and 1080 to 960 calls
                    // onSizeChanged(960).
                    if (oldBottom - oldTop != 0 && bottom - top != oldBottom - oldTop) {
                        sizeListener.onSizeChanged(bottom - top);
                    }
                }
            });
            // The cast is covered by the instanceof check above.
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Screen sizes are refreshed on every attach, Activity or not.
        ScreenUtils.updateSize(context);
        // The float view is rebuilt only for a new context; attaching the same context again keeps
        // the view it has.
        if (mFloatView == null || mFloatView.getContext() != context) {
            ViewHelper.removeFromParent(mFloatView);
            mFloatView = new MiFloatView(context, eventHandler, new FloatLayoutListener(this, context));
            // The icon's size is taken from the new view's layout params.
            floatParams.width = mFloatView.getLayoutParams().width;
            floatParams.height = mFloatView.getLayoutParams().height;
        }
        // Signed in: show on this screen now; otherwise onLoginSuccess sends 1012 later.
        if (loggedIn) {
            handler.sendEmptyMessage(1012);
        }
    }

    /** Takes the float and its menu off the screen (the screen pauses). */
    public void detach() {
        // A pending 1012 is dropped first, so a show queued by attach or login cannot run after
        // the hide posted next.
        handler.removeMessages(1012);
        hide();
    }

    public void show() {
        if (context != null) {
            // The start place is worked out now on the calling thread; only the showing is posted.
            handler.post(new ShowFloatViewTask(this, startPosition()));
        }
    }

    public void hide() {
        // Both tasks run on the main thread in post order: HideFloatTask with true first, then
        // HideFloatViewTask.
        handler.post(new HideFloatTask(this, true));
        handler.post(new HideFloatViewTask(this));
    }

    public void showPoint() {
        setPoint(true);
    }

    public void hidePoint() {
        setPoint(false);
    }

    private void setPoint(final boolean visible) {
        // Posted so the view changes on the main thread; a float gone by then is skipped.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mFloatView != null) {
                    mFloatView.setPoint(visible);
                }
            }
        });
    }

    /** Messages flow again: the float comes back. */
    public void reset() {
        // Both a context and a login are needed; otherwise nothing is sent.
        if (context != null && loggedIn) {
            handler.sendEmptyMessage(1012);
        }
    }

    /** Messages stop: no red dot, no marquee. */
    public void pauseMessages() {
        // The message list is cleared at once; hiding the dot is posted.
        MiMsgManager.getInstance().clear();
        hidePoint();
    }

    /** The app exits: everything of the float goes. */
    public void release() {
        // All pending messages and posted tasks go first, so nothing queued can touch the views
        // removed below.
        handler.removeCallbacksAndMessages(null);
        ViewHelper.removeFromParent(maskView);
        ViewHelper.removeFromParent(closeView);
        ViewHelper.removeFromParent(dialogView);
        ViewHelper.removeFromParent(mFloatView);
        ViewHelper.removeFromParent(container);
        // Only the listener is removed; the sensor manager field stays set.
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        // The static float view is cleared too, so the next attach builds a new one.
        mFloatView = null;
        maskView = null;
        closeView = null;
        dialogView = null;
        container = null;
        context = null;
        // loggedIn is kept, so an attach after release shows the float at once if the player is
        // still signed in.
        showing = false;
    }

    public void dismissCloseView() {
        handler.post(new HideFloatTask(this, false));
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public static Context getContext(MiFloatManager manager) {
        return manager.context;
    }

    public static void setContext(MiFloatManager manager, Context context) {
        manager.context = context;
    }

    public static Handler getHandler(MiFloatManager manager) {
        return manager.handler;
    }

    public static ViewGroup getContainer(MiFloatManager manager) {
        return manager.container;
    }

    /** The layout the float, its menu, mask and dialog hang in: the SDK's own layer over the screen's content. */
    public static ViewGroup getRootLayout(MiFloatManager manager) {
        // Same container as getContainer.
        return manager.container;
    }

    public static MiFloatView getFloatView(MiFloatManager manager) {
        // Returns the static float view, the same for any manager passed in.
        return mFloatView;
    }

    public static View getCloseView(MiFloatManager manager) {
        return manager.closeView;
    }

    public static View getMaskView(MiFloatManager manager) {
        return manager.maskView;
    }

    public static void setMaskView(MiFloatManager manager, View maskView) {
        manager.maskView = maskView;
    }

    public static View getDialogView(MiFloatManager manager) {
        return manager.dialogView;
    }

    public static void setDialogView(MiFloatManager manager, View dialogView) {
        manager.dialogView = dialogView;
    }

    public static MiFloatPosition getSavedState(MiFloatManager manager) {
        return manager.savedState;
    }

    public static SensorManager getSensorManager(MiFloatManager manager) {
        return manager.sensorManager;
    }

    public static void setSensorManager(MiFloatManager manager, SensorManager sensorManager) {
        manager.sensorManager = sensorManager;
    }

    public static SensorEventListener getSensorListener(MiFloatManager manager) {
        return manager.sensorListener;
    }

    public static void setShowing(MiFloatManager manager, boolean showing) {
        manager.showing = showing;
    }

    /** Whether the float's menu or the float itself was last shown (not hidden since). */
    public static boolean isFloatShowing(MiFloatManager manager) {
        return manager.showing;
    }

    /** Whether the float icon hangs on the screen. */
    public static boolean isFloatShown(MiFloatManager manager) {
        // A float that exists but has no parent counts as not shown.
        return mFloatView != null && mFloatView.getParent() != null;
    }

    public static boolean isFloatEnabled(MiFloatManager manager) {
        // Enabled means signed in; no other flag is checked.
        return manager.loggedIn;
    }

    /** Whether the screen's size changed since the float was laid out. */
    public static boolean isNeedRelayout(MiFloatManager manager) {
        // False when the float is off screen or there is no context; otherwise true when either
        // stored screen dimension differs from what ScreenUtils now reports.
        return isFloatShown(manager) && manager.context != null
                && (manager.params.width != ScreenUtils.getScreenWidth(manager.context)
                || manager.params.height != ScreenUtils.getScreenHeight(manager.context));
    }

    /** Lays the float out again for the new screen size, keeping its place. */
    public static void relayout(MiFloatManager manager) {
        // Expects the float view to exist, as isNeedRelayout checks; sizes are refreshed before
        // the place is saved, and the reattach runs later on the main thread.
        ScreenUtils.updateSize(manager.context);
        manager.savedState = new MiFloatPosition();
        manager.savedState.setX(mFloatView.getFloatX());
        manager.savedState.setY(mFloatView.getFloatY());
        manager.handler.post(new ReattachRunnable(manager));
    }

    /** Keeps the float inside the screen and starts its idle timer. */
    public static void refreshFloat(MiFloatManager manager) {
        if (mFloatView == null) {
            return;
        }
        // Clamp limits: on a 1080 by 2400 screen with a float width of 120, x stays in 0..960 and
        // y in 0..2280; when the float is larger than the screen the limit is 0.
        int maxX = Math.max(0, manager.params.width - mFloatView.getFloatWidth());
        int maxY = Math.max(0, manager.params.height - mFloatView.getFloatWidth());
        mFloatView.setPosition(Math.min(Math.max(0, mFloatView.getFloatX()), maxX),
                Math.min(Math.max(0, mFloatView.getFloatY()), maxY));
        // The clamped place is copied into the public position.
        manager.position.x = mFloatView.getFloatX();
        manager.position.y = mFloatView.getFloatY();
        // The earlier idle timer is replaced, so the float docks 3000 ms after the last refresh.
        manager.handler.removeMessages(1003);
        manager.handler.sendEmptyMessageDelayed(1003, IDLE_DELAY_MS);
    }

    /** Takes the menu and its mask off the screen. */
    public static void removeFloatViews(MiFloatManager manager) {
        ViewHelper.removeFromParent(manager.maskView);
        ViewHelper.removeFromParent(manager.closeView);
    }

    public static void restoreFloatState(MiFloatManager manager) {
        if (mFloatView != null) {
            // Status goes back to NORMAL and the view takes taps again.
            mFloatView.status = MiFloatView.STATUS.NORMAL;
            mFloatView.setClickable(true);
            mFloatView.setEnabled(true);
        }
    }

    /** The float comes back where it was. */
    public static void resumeFloat(MiFloatManager manager) {
        restoreFloatState(manager);
        // show posts the float at its start place, the saved one or the default.
        manager.show();
    }

    public static void cancelPendingHide(MiFloatManager manager) {
        // Drops both dock codes, so no dock queued before now runs.
        manager.handler.removeMessages(1003);
        manager.handler.removeMessages(1001);
    }

    /** Opens the menu beside the float, over a mask that closes it when touched. */
    public static void showCloseView(final MiFloatManager manager) {
        // Each call makes a new menu view and mask and stores them; the ones held before are not
        // removed here.
        manager.closeView = FloatMenuManager.getInstance().getMenuView(manager.context);
        manager.maskView = new View(manager.context);
        manager.maskView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A tap on the mask closes the menu by posting HideFloatTask with false.
        manager.maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.dismissCloseView();
            }
        });
        // Shown through a posted task on the main thread, with the float view and the menu view
        // passed along.
        manager.handler.post(new ShowFloatTask(manager, mFloatView, manager.closeView));
    }

    /** Asks before the float is hidden. */
    public static void showDisableDialog(MiFloatManager manager) {
        // The dialog is built later on the main thread by InflateRunnable.
        manager.handler.post(new InflateRunnable(manager));
    }

    /** Asks whether a shake of the phone should bring the hidden float back. */
    public static void showShakeDialog(MiFloatManager manager, DismissCallback callback) {
        // Needs a context that can show dialogs; the buttons are created with null listeners.
        AlertDialog dialog = new AlertDialog.Builder(manager.context)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        // Setting the buttons' own click listeners after show replaces the dialog's default
        // handling, so a tap no longer closes it by itself; each listener gets the dialog and the
        // callback to finish the step.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new EnableFloatClickListener(manager, dialog, callback));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setOnClickListener(new DisableFloatClickListener(manager, dialog, callback));
    }
}
