/*
 * What the SDK can ask of an ad controller from outside: stop its playback and full-screen view.
 */
package app.ads.display;

public interface AdControllerListener {
    void stop();
}
