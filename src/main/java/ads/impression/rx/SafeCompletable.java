/*
 * Runs one source action, then queues a follow-up action on the io scheduler, and sends anything
 * thrown along the way to an optional error callback, also queued on io. subscribe queues
 * runSubscribe on the trampoline scheduler. runSubscribe invokes the source and then
 * subscribeActual, and on a throw passes the Throwable to consume. The instance itself is the
 * returned Disposable. Its disposed flag is checked only when queued io work runs, so dispose
 * stops callbacks that have not run yet but not the source.
 */
package ads.impression.rx;

/**
 * A Completable implementation that is a bit more safe regarding handling of
 * exceptions thrown by the underlying code.
 *
 * The source runs through {@link Schedulers#trampoline()}; the subscribed actions and the
 * error handler run through {@link Schedulers#io()}.
 */
public final class SafeCompletable implements Disposable {

    /**
     * Static holder whose create method only wraps an action in a new instance.
     */
    public static final Companion Companion = new Companion();

    /** Holds reference to the source action to run on subscription. */
    public final Action<NoResult> source;
    /** Hold a reference to the on error handler to be invoked if the source throws. */
    public Callback<? super Throwable, NoResult> onError;
    /** Keeps track if this is disposed. */
    public boolean disposed;

    /**
     * onError starts null and disposed false, so a failure before onError is set is dropped.
     */
    public SafeCompletable(final Action<NoResult> source) {
        this.source = source;
    }

    /**
     * Method to add an error handler to be invoked if the source or the subscription throws.
     * The error handler will be triggered on {@link Schedulers#io()}.
     *
     * @param consumer
     *         the consumer that should be invoked if we get an error.
     * @return this.
     */
    public final SafeCompletable onError(final Callback<? super Throwable, NoResult> consumer) {
        this.onError = consumer;
        return this;
    }

    /**
     * Runs the source on {@link Schedulers#trampoline()} and, once it completed, invokes
     * {@link #subscribeActual(Action)} with the subscribed action.
     *
     * @param subscribedAction
     *         the action to be invoked once the source completed.
     * @return A Disposable that can be used to dispose the chain.
     */
    public final Disposable subscribe(final Action<NoResult> subscribedAction) {
        Schedulers.trampoline().schedule(() -> runSubscribe(this, subscribedAction));
        return this;
    }

    /**
     * A throw from the subscribed action itself happens later inside the io task, outside this
     * try.
     */
    public static final void runSubscribe(SafeCompletable completable, Action<NoResult> subscribedAction) {
        // Run the source, then schedule the subscribed action; any failure goes to the error handler.
        try {
            completable.source.invoke();
            // Reached only if the source returned normally, so a failing source never schedules
            // the subscribed action.
            completable.subscribeActual(subscribedAction);
        } catch (final Throwable t) {
            // Invoke the error handler if we have one.
            Callback<? super Throwable, NoResult> consumer = completable.onError;
            // onError is read only at the moment of the throw, and with no handler the failure is
            // ignored.
            if (consumer == null) {
                return;
            }
            // The handler is not called here but queued on io, where disposal is checked again
            // before it runs.
            completable.consume(consumer, t);
        }
    }

    /**
     * Schedules the subscribed action on {@link Schedulers#io()}; it is skipped if this is disposed.
     *
     * @param action
     *         the action to be invoked once the source completed.
     */
    public final void subscribeActual(final Action<NoResult> action) {
        Schedulers.io().schedule(() -> runAction(this, action));
    }

    public static final void runAction(SafeCompletable completable, Action<NoResult> action) {
        // disposed is read when the io task runs, so calling dispose after subscribe but before
        // that point suppresses the action.
        if (!completable.disposed) {
            action.invoke();
        }
    }

    /**
     * Wrapped consume that calls provided consumer on {@link Schedulers#io()}.
     *
     * @param consumer
     *         the consumer to send the value of type param R to.
     * @param value
     *         the value to be sent to the consumer.
     * @param <R>
     *         the type of value.
     */
    public final <R> void consume(final Callback<? super R, NoResult> consumer, final R value) {
        Schedulers.io().schedule(() -> runConsumer(this, consumer, value));
    }

    public static final <R> void runConsumer(SafeCompletable completable, Callback<? super R, NoResult> consumer, final R value) {
        // Same late check as runAction, so an error queued before dispose is still dropped if
        // dispose happens first.
        if (!completable.disposed) {
            consumer.invoke(value);
        }
    }

    /**
     * Disposes the chain so that scheduled actions and the error handler are no longer invoked.
     * The user calls this on the Disposable returned from the {@link #subscribe(Action)} call.
     */
    @Override
    public final void dispose() {
        // Clearing onError makes any later caught failure return early instead of queueing the
        // handler.
        this.onError = null;
        this.disposed = true;
    }

    public static final class Companion {

        /**
         * Factory method that creates the SafeCompletable instance for the given source action.
         */
        public static SafeCompletable create(final Action<NoResult> action) {
            return new SafeCompletable(action);
        }
    }

}
