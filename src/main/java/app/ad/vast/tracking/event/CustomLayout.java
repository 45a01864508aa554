/*
 * Mutable layout description whose public fields are filled directly by callers. Its only
 * behavior, findClickConfig, resolves a name to a click config in two passes: the name is looked
 * up in assetClicks to get an id, then that id is matched against each click config's
 * assetId.
 */
package app.ad.vast.tracking.event;

import java.util.List;

public class CustomLayout {
    public String name;
    public String description;
    public String type;
    public String url;
    public AdData adData;
    public double ratio;
    public Resource resource;
    public app.ad.vast.LayoutSettings settings;

    public Integer cacheKeyType;

    public List<app.ad.vast.tracking.event.type.LayoutObject> objects;
    public List<AssetClick> assetClicks;
    public List<app.ad.vast.tracking.event.config.ClickConfig> clickConfigs;

    /**
     * Returns null for a null layout or name, a name with no match, or an id that no click config
     * carries; assetClicks and clickConfigs must be non-null, since both are iterated directly.
     */
    public static app.ad.vast.tracking.event.config.ClickConfig findClickConfig(CustomLayout customLayout, String name) {
        if (customLayout == null) {
            return null;
        }
        if (name == null) {
            return null;
        }

        // Boxed so that null can mean no name matched; for example, entries (a,1) and (a,4)
        // searched for a leave id at 4.
        Integer id = null;
        // find the id of the asset click with this name; the last match wins
        for (AssetClick assetClick : customLayout.assetClicks) {
            if (name.equals(assetClick.name)) {
                id = assetClick.id;
            }
        }

        if (id == null) {
            return null;
        }

        for (app.ad.vast.tracking.event.config.ClickConfig clickConfig : customLayout.clickConfigs) {
            // The first click config whose assetId equals the id is returned, even if later entries
            // match as well.
            if (id.equals(clickConfig.assetId)) {
                return clickConfig;
            }
        }

        return null;
    }

}
