/*
 * Holder for a single CropConfig; its toString labels that view as cropConfig.
 */
package app.ad.vast.tracking.event.layout;

public class MovieObject {

    public CropConfig cropConfig;

    public MovieObject(CropConfig cropConfig) {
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
