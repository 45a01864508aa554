/*
 * Pairs a name with an id; CustomLayout.findClickConfig turns names into ids through it.
 */
package app.ad.vast.tracking.event;

public class AssetClick {
    public String name;
    public int id;
}
