/*
 * findClickConfig goes from a name to an asset id through assetClicks, then from that id to a
 * click config through clickConfigs. The tests fix which match wins at each step, and that a null
 * layout, a null name, an unknown name, or an id with no config gives null.
 */
package app.ad.vast.tracking.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.ad.vast.tracking.event.config.ClickConfig;
import app.ad.vast.tracking.event.layout.CropConfig;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import org.junit.Test;

/** Click lookup of a custom layout, name to asset id to click config. */
public class CustomLayoutTest {
    private static AssetClick asset(String name, int id) {
        AssetClick click = new AssetClick();
        click.name = name;
        click.id = id;
        return click;
    }

    private static ClickConfig click(Integer assetId) {
        ClickConfig config = new ClickConfig();
        config.assetId = assetId;
        return config;
    }

    @Test
    public void lastAssetMatchWinsThenFirstClickConfig() {
        CustomLayout layout = new CustomLayout();
        layout.assetClicks = Arrays.asList(asset("cta", 1), asset("logo", 2), asset("cta", 4), asset("icon", 9));
        ClickConfig first4 = click(4);
        // The leading config has a null assetId and must be passed over without failing.
        List<ClickConfig> configs = Arrays.asList(click(null), click(1), first4, click(4), click(2));
        layout.clickConfigs = configs;

        // cta appears with ids 1 and 4; the result is the first config with assetId 4, so the
        // later cta asset wins, and among configs for id 4 the earlier one does.
        assertSame(first4, CustomLayout.findClickConfig(layout, "cta"));
        assertSame(configs.get(4), CustomLayout.findClickConfig(layout, "logo"));
        // icon resolves to id 9, which no config carries, so the lookup ends in null.
        assertNull(CustomLayout.findClickConfig(layout, "icon"));
        assertNull(CustomLayout.findClickConfig(layout, "none"));
        assertNull(CustomLayout.findClickConfig(layout, null));
        assertNull(CustomLayout.findClickConfig(null, "cta"));
    }

    @Test
    public void equalCropRectsHashAlike() {
        CropConfig a = new CropConfig();
        CropConfig b = new CropConfig();
        a.width = b.width = 10;
        a.height = b.height = 20;
        // Two separately built crops with equal width and height collapse to one set entry, so
        // equals and hashCode compare by value.
        assertEquals(1, new HashSet<>(Arrays.asList(a, b)).size());
    }
}
