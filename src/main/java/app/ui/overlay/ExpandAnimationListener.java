/*
 * When an expand animation ends, restores the receiver's view to full opacity and zero
 * translation, applies the target height, then posts the follow-up callback to the receiver's
 * handler.
 */
package app.ui.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

public class ExpandAnimationListener extends AnimatorListenerAdapter {

    public final int targetHeight;

    public final ViewGroup.LayoutParams layoutParams;

    public final ContextReceiver receiver;

    public ExpandAnimationListener(ContextReceiver contextReceiver, ViewGroup.LayoutParams layoutParams, int targetHeight) {
        this.receiver = contextReceiver;
        this.layoutParams = layoutParams;
        this.targetHeight = targetHeight;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        try {
            ContextReceiver contextReceiver = this.receiver;
            contextReceiver.view.setAlpha(1.0f);
            contextReceiver.view.setTranslationX(0.0f);
            contextReceiver.view.setTranslationY(0.0f);
            this.layoutParams.height = this.targetHeight;
            // Reassigning the same params object through setLayoutParams requests a new layout, so
            // the changed height takes effect.
            contextReceiver.view.setLayoutParams(this.layoutParams);
            // The delegate runs later from the handler's queue, inside SafeRunnable, so its
            // failures are reported there rather than in this listener.
            contextReceiver.handler.post(new SafeRunnable() {
                @Override
                public final void doWork() {
                    ContextReceiver current = ExpandAnimationListener.this.receiver;
                    // The listener must be a ForwardingListener; any other implementation makes
                    // the cast below throw ClassCastException.
                    ContextReceiver.Listener listener = current.tracker;
                    ((ForwardingListener) listener).delegate.invoke();
                }
            });
        } catch (Throwable th) {
            // Any failure while resetting the view is handed to ErrorReporter.
            ErrorReporter.report(th);
        }
    }
}
