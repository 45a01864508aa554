/*
 * Shows a square icon with a small corner dot and turns touches into taps, long presses or drags.
 * A drag starts once the finger moves past the touch slop: the view follows the finger, and on
 * release it snaps to the left or right screen edge and reports its new place and idle state to
 * the callback. Hiding and restoring are half-width slide animations whose events go to separate
 * listener objects. The static accessors expose private state (callback, icon, keyboard listener,
 * animating flag) to other classes. The status field gates input: NOTHING_CAN_DO blocks both long
 * press and drag.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.AndroidBug54971Workaround;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ScreenUtils;

/**
 * The float icon over the game: tap it for the menu, drag it (it docks at the nearest side edge and
 * its place is kept), long-press it to hide it. Left idle it slides half out at its edge.
 */
public class MiFloatView extends FrameLayout {

    /**
     * isDockedLeft and isDockedRight read LEFT_HIDE and RIGHT_HIDE, and NOTHING_CAN_DO turns off
     * long press and drag.
     */
    public enum STATUS {
        NOTHING_CAN_DO, NORMAL, DISABLE, LEFT_HIDE, RIGHT_HIDE
    }

    /**
     * Starts as NORMAL and is public; this class only reads it, never assigns it.
     */
    public STATUS status = STATUS.NORMAL;

    private final ImageView iconView;
    private final View pointView;
    private final int size;
    private final int touchSlop;
    private FloatCallback floatCallback;
    private FloatEventListener layoutListener;
    private AndroidBug54971Workaround.KeyboardStateListener keyboardListener;
    /**
     * Written through setAnimating; while it is true, a long press does nothing.
     */
    private boolean animating;
    /**
     * True from the first move past the slop until up or cancel, and reset on each down, so every
     * gesture decides afresh.
     */
    private boolean dragging;
    /**
     * Raw screen coordinates do not shift as the view moves, so deltas from them track the finger
     * even while the view follows it.
     */
    private float downRawX;
    private float downRawY;
    /**
     * The view's own position at touch down; each drag frame adds the finger's delta to it.
     */
    private float downX;
    private float downY;

    public MiFloatView(Context context, FloatCallback floatCallback, FloatEventListener layoutListener) {
        super(context);
        this.floatCallback = floatCallback;
        this.layoutListener = layoutListener;
        // A 48 dp edge converted to pixels, for example 144 px at density 3.
        this.size = (int) (48 * context.getResources().getDisplayMetrics().density);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(size, size));
        pointView = new View(context);
        pointView.setBackgroundColor(Color.RED);
        pointView.setVisibility(View.GONE);
        // The red dot is a quarter of the icon's edge (36 px when the icon is 144 px) and is
        // pinned to the top right corner.
        addView(pointView, new LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.RIGHT));
        setLayoutParams(new LayoutParams(size, size));
        setOnClickListener(new FloatClickListener(this));
        setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click follows it.
                if (!animating && status != STATUS.NOTHING_CAN_DO && MiFloatView.this.floatCallback != null) {
                    MiFloatView.this.floatCallback.onFloatDisable();
                }
                return true;
            }
        });
    }

    public static String getLogTag() {
        return MiFloatView.class.getSimpleName();
    }

    public static FloatCallback getFloatCallback(MiFloatView view) {
        return view.floatCallback;
    }

    public static ImageView getIconView(MiFloatView view) {
        return view.iconView;
    }

    public static AndroidBug54971Workaround.KeyboardStateListener getKeyboardListener(MiFloatView view) {
        return view.keyboardListener;
    }

    public static boolean isAnimating(MiFloatView view) {
        return view.animating;
    }

    public static void setAnimating(MiFloatView view, boolean animating) {
        view.animating = animating;
    }

    public void setPoint(boolean visible) {
        pointView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (floatCallback != null) {
            floatCallback.onFloatShown();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (layoutListener != null) {
            // getDisplay can be null when the view is not attached, and rotation 0 is sent then;
            // the rotation is delivered before the configuration.
            layoutListener.onRotation(getDisplay() == null ? 0 : getDisplay().getRotation());
            layoutListener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Uses straight-line distance: dx 6 and dy 8 give 10, which starts a drag when the
                // slop is 8. Cancelling the long press and the pressed state stops the release
                // from also firing a click or a long press.
                if (!dragging && status != STATUS.NOTHING_CAN_DO && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    cancelLongPress();
                    setPressed(false);
                }
                if (dragging) {
                    setPosition((int) (downX + dx), (int) (downY + dy));
                    // Consuming the move keeps FrameLayout's own press handling out of the drag.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps to the nearer side and keeps y: with screen width 1080 and view width
                    // 144, right gives x 936 and left gives 0.
                    int x = isAlignRight() ? ScreenUtils.getScreenWidth(getContext()) - getFloatWidth() : 0;
                    setPosition(x, getFloatY());
                    if (floatCallback != null) {
                        floatCallback.onPositionChanged(x, getFloatY());
                        floatCallback.onFloatIdle();
                    }
                    // Returning true here stops the release of a drag from counting as a click.
                    return true;
                }
                break;
            default:
                break;
        }
        // Gestures that never became drags fall through, so clicks and long presses work as
        // normal.
        return super.onTouchEvent(event);
    }

    public void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }

    public int getFloatX() {
        return (int) getX();
    }

    public int getFloatY() {
        return (int) getY();
    }

    public int getFloatWidth() {
        // The width is 0 before the first layout, so the constructor's size stands in.
        return getWidth() > 0 ? getWidth() : size;
    }

    public boolean isAlignRight() {
        // Compares the view's centre with the screen's middle: x 500 and width 144 give a centre
        // of 572, which is above 540 on a 1080 screen, so the view counts as right.
        return getFloatX() + getFloatWidth() / 2 > ScreenUtils.getScreenWidth(getContext()) / 2;
    }

    public boolean isDockedLeft() {
        return status == STATUS.LEFT_HIDE;
    }

    public boolean isDockedRight() {
        return status == STATUS.RIGHT_HIDE;
    }

    /** Takes the screen's current size into the manager's geometry. */
    public void updateSize() {
        ScreenUtils.updateSize(getContext());
    }

    /** Puts the float on top of what else hangs in its layout. */
    public void prepareShow() {
        bringToFront();
    }

    /** Shows the float afresh (after it was put in place or the screen changed). */
    public void refresh() {
        // Stops any slide in progress so the fade starts from the view's real place.
        clearAnimation();
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        animation.setAnimationListener(new ShowAnimationListener(this));
        startAnimation(animation);
    }

    /** Back to the normal state once the menu is gone. */
    public void refreshStatus() {
        setEnabled(true);
        setClickable(true);
        // Going from alpha 1 to 1 changes nothing visible; it only exists to deliver animation
        // callbacks to ResetAnimationListener.
        Animation animation = new AlphaAnimation(1f, 1f);
        animation.setAnimationListener(new ResetAnimationListener(this));
        startAnimation(animation);
    }

    public void restoreState(MiFloatPosition state) {
        // A null state leaves the view where it is.
        if (state != null) {
            setPosition(state.getX(), state.getY());
        }
    }

    public void cancelHideAnim() {
        clearAnimation();
    }

    /** Slides half out at the nearest side edge. */
    public void hideToEdge() {
        if (isAlignRight()) {
            hideToRight();
        } else {
            hideToLeft();
        }
    }

    public void hideToLeft() {
        // Only the drawing moves, by half the width (-72 for a width of 144), and fillAfter holds
        // it there, so getFloatX still reports the edge position.
        slide(0, -getFloatWidth() / 2, new LeftHideAnimationListener(this), true);
    }

    public void hideToRight() {
        slide(0, getFloatWidth() / 2, new RightHideAnimationListener(this), true);
    }

    public void restoreFromLeft() {
        // Slides from the half-hidden offset back to 0; fillAfter is false because the end state
        // is the view's real position.
        slide(-getFloatWidth() / 2, 0, new ToggleAnimationListener(this), false);
    }

    public void restoreFromRight() {
        slide(getFloatWidth() / 2, 0, new ToggleAnimationListener(this), false);
    }

    private void slide(int fromX, int toX, Animation.AnimationListener listener, boolean fillAfter) {
        // The offsets are relative to the view's current place, with no vertical move.
        Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
        animation.setDuration(300);
        animation.setFillAfter(fillAfter);
        animation.setAnimationListener(listener);
        startAnimation(animation);
    }
}
