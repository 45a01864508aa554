/*
 * Receives the description of an error that is not the controller's own (e.g. a failed OMID call).
 */
package app.ads.display;

public interface ErrorReporter {
    void report(String message);
}
