/*
 * Keeps one process-wide SdkHolder guarded by LOCK; getInstance throws IllegalStateException while
 * none is set.
 */
package app.ui.overlay;

public class SdkHolder extends SdkHolderBase {

    public static final Object LOCK;

    public static SdkHolder instance;

    public AdSlot target;

    static {
        SdkHolder.class.toString();
        LOCK = new Object();
        instance = null;
    }

    public static void initialize(SdkHolder holder) {
        synchronized (LOCK) {
            instance = holder;
        }
    }

    public static SdkHolder getInstance() {
        SdkHolder sdkHolder;
        // Reading under LOCK makes an instance set under the same lock visible from any thread.
        synchronized (LOCK) {
            if (instance == null) {
                throw new IllegalStateException("call initialize() first.");
            }
            sdkHolder = instance;
        }
        return sdkHolder;
    }
}
