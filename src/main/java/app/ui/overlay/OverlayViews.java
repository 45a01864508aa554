/*
 * Shows, fades out and removes overlay views inside a FrameLayout, and builds bordered caption
 * views from item settings. showOverlay looks up a view's TriggerMode, attaches the view with a
 * 100 ms fade-in, and, when OverlayInfo carries a fade delay, passes it to fadeOutAndRemove, which
 * fades the view out and detaches it on the main looper. Every path that starts an animation first
 * cancels the view's current one with its listener detached, and any fade-out still waiting for its
 * delay, so an earlier fade-out cannot remove a view that has just been shown again. The other
 * static helpers cover visibility thresholds, colour parsing, cache-mode resolution, rect area and
 * API-level fallbacks.
 */
package app.ui.overlay;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.config.loader.MainThreadHandler;
import app.ui.overlay.tracking.event.ImageSource;
import app.ad.vast.tracking.event.model.ItemConfig;
import app.ui.overlay.tracking.event.model.OverlayInfo;
import app.ad.vast.tracking.event.model.TextContent;
import app.ad.vast.tracking.event.model.TriggerMode;
import app.media.player.model.cache.ImageHelper;
import app.sync.task.poll.state.CacheMode;

import java.util.Collection;
import java.util.Map;

public class OverlayViews {
    
    public static void showOverlay(Map<View, TriggerMode> map, View view, FrameLayout display_view, OverlayInfo data) {
        if (view == null) {
            return;
        }

        // The listener is detached before cancel() because cancelling a started animation fires
        // onAnimationEnd, which for a fade-out would remove the view.
        Animation existing_animation = view.getAnimation();
        if (existing_animation != null) {
            existing_animation.setAnimationListener(null);
            existing_animation.cancel();
        }
        view.clearAnimation();
        MainThreadHandler.getHandler().removeCallbacksAndMessages(view);

        // A view with no entry in the map keeps its animation cleared but is otherwise left alone.
        TriggerMode trigger = map.get(view);
        if (trigger == null) {
            return;
        }

        // The branch is chosen by enum position, so reordering TriggerMode's constants changes
        // which mode shows the view.
        switch (trigger.ordinal()) {
            case 1: {
                // The view is added only when it has no parent, because adding a view that already
                // has a parent makes addView throw; an attached view just gets its fade
                // rescheduled.
                if (view.getParent() == null) {
                    display_view.addView(view);
                    AlphaAnimation animation = new AlphaAnimation(0f, 1f);
                    animation.setDuration(100L);
                    // fillAfter keeps the view at full opacity after the 100 ms fade-in ends.
                    animation.setFillAfter(true);
                    view.startAnimation(animation);
                }
                if (data != null && data.fadeDelay != null) {
                    fadeOutAndRemove(view, data.fadeDelay);
                }
                break;
            }
            default: {
                // nothing to do here
            }
        }
    }

    /**
     * A threshold of zero or less means any positive visible fraction counts. Otherwise the
     * threshold is capped at 0.99, so a threshold of 1.0 is met at 0.995 visible, and 0.5 is met
     * at exactly 0.5.
     */
    public static boolean isFractionVisible(double visible_rate, double threshold) {
        if (threshold <= 0) {
            return visible_rate > 0;
        }
        return visible_rate >= Math.min(threshold, 0.99);
    }

    public static View createTextView(Context context, ImageHelper image_helper, ItemConfig item) {
        // Returns null when text content has no text, and for content types other than positions 0
        // and 1.
        switch (item.contentType.ordinal()) {
            case 0: {
                TextContent text = item.text;
                if (text == null) {
                    return null;
                }

                TextView text_view = new TextView(context);
                text_view.setText(text.caption);
                // The title colour is used for both the text and the 1 px border, and the subtitle
                // colour fills the background; unparseable values become black.
                text_view.setTextColor(parseColorSafe(text.title));

                int fill_color = parseColorSafe(text.subtitle);
                GradientDrawable background = new GradientDrawable();
                background.setColor(fill_color);
                background.setCornerRadius(5);
                background.setStroke(1, parseColorSafe(text.title));
                setBackgroundCompat(text_view, background);
                text_view.setGravity(Gravity.CENTER);

                return text_view;
            }
            case 1: {
                ImageSource provider = item.triggerMode;
                if (provider == null) {
                    return null;
                }

                return image_helper.createImageView(context, provider);
            }
        }
        return null;
    }

    public static void cancelAnimation(View view) {
        Animation existing_animation = view.getAnimation();
        if (existing_animation != null) {
            existing_animation.setAnimationListener(null);
            existing_animation.cancel();
        }
        view.clearAnimation();
        MainThreadHandler.getHandler().removeCallbacksAndMessages(view);
    }

    /**
     * Builds a 100 ms fade-out whose end posts the removal to the main looper, so the hierarchy is
     * not changed inside the animation callback. A delay of 0 starts the fade at once; any other
     * value starts it that many milliseconds later.
     */
    public static void fadeOutAndRemove(final View view, int delay_ms) {
        // the delayed fade-out goes on the shared main handler with its view as token, so cancelling drops it
        final Handler handler = MainThreadHandler.getHandler();

        cancelAnimation(view);

        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(100L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                handler.post(new SafeRunnable() {
                    @Override
                    public void doWork() {
                        removeFromParent(view);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        if (delay_ms == 0) {
            view.startAnimation(animation);
        } else {
            handler.postAtTime(new SafeRunnable() {
                @Override
                public void doWork() throws Exception {
                    view.startAnimation(animation);
                }
            }, view, SystemClock.uptimeMillis() + delay_ms);
        }
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    /**
     * A missing '#' is prepended, so "FF0000" parses as "#FF0000". Any failure, including a null
     * string or an unknown format, returns black.
     */
    public static int parseColorSafe(String color) {
        try {
            String color_str = color;
            if (!color_str.startsWith("#")) {
                color_str = "#" + color_str;
            }
            return Color.parseColor(color_str);
        } catch (Throwable e) {
            return Color.BLACK;
        }
    }

    /**
     * FORCE_DISABLED anywhere in the arguments wins regardless of position. Otherwise the first
     * mode that is not UNSPECIFIED wins, so (UNSPECIFIED, A, B) gives A. No arguments, or all
     * UNSPECIFIED, gives UNSPECIFIED.
     */
    public static CacheMode resolveMode(CacheMode... modes) {
        for (CacheMode mode : modes) {
            if (mode == CacheMode.FORCE_DISABLED) {
                return CacheMode.FORCE_DISABLED;
            }
        }
        for (CacheMode mode : modes) {
            if (mode != CacheMode.UNSPECIFIED) {
                return mode;
            }
        }
        return CacheMode.UNSPECIFIED;
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Each animation is cancelled with its listener detached before removal, so no pending
     * fade-out posts a second removal. The collection is cleared at the end and must accept
     * clear().
     */
    public static void removeAll(Collection<View> views) {
        for (View view : views) {
            cancelAnimation(view);
            removeFromParent(view);
        }
        views.clear();
    }

    /**
     * Height times width: a rect with left 0, top 0, right 10, bottom 20 gives 200. An empty rect
     * gives 0, and an inverted one gives a negative value.
     */
    public static int area(Rect rect) {
        return (rect.bottom - rect.top) * (rect.right - rect.left);
    }

    public static float getElevation(View view) {
        // Before API 21 views have no z value, so 0 is returned. From API 21, getZ is the
        // elevation plus translationZ.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }
        return view.getZ();
    }
}
