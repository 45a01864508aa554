/*
 * Callbacks an ad resource's owner receives across loading, playback and dismissal.
 */
package app.ads.vast.core.creative.model.media.resource;

// Lifecycle callbacks of an ad resource
public interface AdListener {

    void onLoad();

    void onError();

    void onStart();

    void onEnd();

    void onDismiss();
}
