/*
 * Holder for a single NativeVideoView; its toString labels that view as cropConfig.
 */
package app.ad.vast.tracking.event.layout;

public class AdControllerListener {

    public NativeVideoView cropConfig;

    public AdControllerListener(NativeVideoView cropConfig) {
        this.cropConfig = cropConfig;
    }

    @Override
    public String toString() {
        // A null cropConfig is printed as the text null rather than throwing.
        return "CustomLayoutObjectMovie{" +
                "cropConfig=" + cropConfig +
                '}';
    }
}
