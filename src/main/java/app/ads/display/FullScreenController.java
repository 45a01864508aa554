/*
 * A full-screen presentation of an ad: its view, which can be hidden, and the window controller
 * that can be dismissed.
 */
package app.ads.display;

public class FullScreenController {
    public final AdView adView;
    public final Controller controller;

    public FullScreenController(AdView adView, Controller controller) {
        this.adView = adView;
        this.controller = controller;
    }

    public interface AdView {
        /** Hide the full-screen view. */
        void b();
    }

    public interface Controller {
        void dismiss();
    }
}
