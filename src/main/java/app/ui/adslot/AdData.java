/*
 * Holds one ad's title, description, image and click URL. The constructor leaves controller null,
 * so the owning slot must be set on the public field.
 */
package app.ui.adslot;

import android.graphics.Bitmap;

import ad.view.cache.AdSlot;

// A self-rendered ad's material and the slot it belongs to (also ads.sdk.nativead.view.AdData).
public class AdData {
    public String title;
    public String description;
    public Bitmap image;
    public String clickUrl;
    public AdSlot controller;

    public AdData(String title, String description, Bitmap image, String clickUrl) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.clickUrl = clickUrl;
    }

    public AdSlot getController() {
        return controller;
    }

    /**
     * Drops only the image and slot references; the text fields stay readable.
     */
    public void release() {
        image = null;
        controller = null;
    }
}
