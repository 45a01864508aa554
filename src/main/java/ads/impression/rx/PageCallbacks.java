/*
 * A page lifecycle callback interface; an implementer must supply all eight methods, since none
 * has a default.
 */
package ads.impression.rx;

public interface PageCallbacks {
    void onStart();
    void onProgress(int progress);
    void onSuccess();
    void onFailure();
    void onRetry();
    void onComplete();
    void onClear();
    void onDispose();
}
