/*
 * Turns an Android Lifecycle's events into two callbacks, one for becoming active and one for
 * leaving that state, and lets the caller detach them again. The constructor wraps both callbacks
 * in a single observer, registers it at once and keeps it in a field so destroy can remove that
 * same instance. Every event passes through the static onLifecycleEvent, which fires only one of
 * the two event pairs on a given device, so each callback runs once per transition and never
 * twice.
 */
package ads.vast.media;

import android.os.Build;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ads.vast.media.sdk.platform.common.Destroyable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ResumePauseObserver implements Destroyable {
    public final Lifecycle lifecycle;
    public final LifecycleEventObserver observer;

    public ResumePauseObserver(Lifecycle lifecycle, Function0<Unit> onResume, Function0<Unit> onPause) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(onResume, "onResume");
        Intrinsics.checkNotNullParameter(onPause, "onPause");
        this.lifecycle = lifecycle;
        LifecycleEventObserver lifecycleEventObserver = new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
                ResumePauseObserver.onLifecycleEvent(onResume, onPause, lifecycleOwner, event);
            }
        };
        // Kept so destroy removes the exact instance that was added; a fresh wrapper would not
        // match the registered observer.
        this.observer = lifecycleEventObserver;
        // An androidx lifecycle replays the events it has already passed to a newly added
        // observer, so onResume can run before this constructor returns.
        lifecycle.addObserver(lifecycleEventObserver);
    }

    /**
     * Above API 23 the callbacks follow start/stop, otherwise they follow resume/pause.
     */
    public static final void onLifecycleEvent(Function0 onResume, Function0 onPause, LifecycleOwner owner, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(onResume, "$onResume");
        Intrinsics.checkNotNullParameter(onPause, "$onPause");
        Intrinsics.checkNotNullParameter(owner, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(event, "event");
        switch (event) {
            case ON_START:
                // Example: on API 24, ON_START calls onResume and the ON_RESUME case below does
                // nothing; on API 23 it is the other way round.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    onResume.invoke();
                }
                break;
            case ON_RESUME:
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    onResume.invoke();
                }
                break;
            case ON_PAUSE:
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    onPause.invoke();
                }
                break;
            case ON_STOP:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    onPause.invoke();
                }
                break;
            // ON_CREATE, ON_DESTROY and ON_ANY fire neither callback.
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        // After removal no further lifecycle events reach onResume or onPause.
        this.lifecycle.removeObserver(this.observer);
    }
}
