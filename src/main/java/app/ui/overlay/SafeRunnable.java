/*
 * Base for posted tasks: run calls doWork and sends any Throwable, checked or not, to
 * ErrorReporter.
 */
package app.ui.overlay;

public abstract class SafeRunnable implements Runnable {

    public abstract void doWork() throws Exception;

    @Override // java.lang.Runnable
    public final void run() {
        try {
            doWork();
        } catch (Throwable th) {
            ErrorReporter.report(th);
        }
    }
}
