package app.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.ads.bridge.AdManager;
import app.bootstrap.AdUtils;
import app.cache.settings.IniConfigReader;
import app.config.loader.MmkvStore;

@RunWith(RobolectricTestRunner.class)
public class PromoManagerTest {

    // U3: the game screen's start sets PromoManager up from the shipped promo asset; without a
    // remote config every setting the asset doesn't name keeps its default.
    @Test
    public void startReadsTheShippedConfigAndDefaultsTheRest() {
        AdManager.instance = null;
        MmkvStore.kv = null;
        PromoManager.instance = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdUtils.getInstance().init(activity);
        PromoManager pm = PromoManager.getInstance();
        assertTrue(pm.loaded);
        assertNull(pm.remoteConfig);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, pm.getOrientation());
        assertEquals("", pm.getContent());
        assertEquals(0, pm.getTags().length);
        assertEquals("", pm.getLabelForType(activity, 1));
        assertFalse(pm.isImmersive());
    }

    // U3: flat XML values come first, then the remote config's entries; numbers that don't parse
    // give the default; rating pages are picked by type 1..n.
    @Test
    public void valuesComeFromXmlThenRemoteConfig() {
        PromoManager pm = new PromoManager();
        pm.xmlConfig = XmlConfig.fromXml("<promo><company>Acme</company><orientation>6</orientation>"
                + "<age_type>x</age_type><immersive>1</immersive><empty/></promo>");
        pm.remoteConfig = new RemoteConfig();
        RemoteConfig.ConfigEntry entry = new RemoteConfig.ConfigEntry();
        entry.name = "content";
        entry.value = "Unity";
        pm.remoteConfig.entries.add(entry);
        pm.listParser.items.add("https://example.invalid/12");

        assertEquals("Acme", pm.getCompany());
        assertEquals(6, pm.getOrientation());
        assertEquals(0, pm.getAdType());
        assertTrue(pm.isImmersive());
        assertFalse(pm.isShowClose());
        assertEquals("Unity", pm.getContent());
        assertEquals("", pm.getConfigString("empty"));
        assertEquals("https://example.invalid/12", pm.getLabelForType(null, 1));
        assertEquals("", pm.getLabelForType(null, 2));
    }

    // The lists parsed from a new document replace those of the last one.
    @Test
    public void aNewDocumentsListsReplaceTheLastOnes() {
        XmlListParser parser = new XmlListParser();
        parser.tags.add("rules"); // as left by an earlier document
        parser.items.add("https://example.invalid/12");
        parser.parse("<promo/>");
        assertEquals(0, parser.tags.size() + parser.items.size());
    }

    // U3: XmlConfig rejects empty and broken XML; RemoteConfig accepts only JSON with all its
    // sections and finds group items ignoring case.
    @Test
    public void parsersRejectBadInputAndFindItemsIgnoringCase() {
        assertNull(XmlConfig.fromXml(""));
        assertNull(XmlConfig.fromXml("<promo><a>1</promo>"));
        assertEquals("d", XmlConfig.fromXml("<p><a>1</a></p>").getValue("b", "d"));
        assertNull(RemoteConfig.fromXml(null));
        assertNull(RemoteConfig.fromXml("not json"));
        assertNull(RemoteConfig.fromXml("{}"));

        RemoteConfig rc = new RemoteConfig();
        RemoteConfig.ConfigGroup group = new RemoteConfig.ConfigGroup();
        group.name = "Ads";
        RemoteConfig.GroupItem item = new RemoteConfig.GroupItem();
        item.name = "Banner";
        group.items.add(item);
        rc.groups.add(group);
        assertSame(item, rc.findItem("ads", "BANNER"));
        assertNull(rc.findItem("ads", "video"));
        assertNull(rc.findItem("other", "banner"));
        assertNull(rc.findItem("", "banner"));
    }

    // U3: the INI reader's section and key patterns are hidden strings (empty), so only a blank
    // line matches: it opens the section "", and no key is ever read.
    @Test
    public void iniReaderStopsAtItsHiddenPatterns() throws Exception {
        File ini = File.createTempFile("cfg", ".ini");
        Files.write(ini.toPath(), "[main]\nkey=value\n\n".getBytes(StandardCharsets.UTF_8));
        IniConfigReader.load(ini);
        assertTrue(IniConfigReader.sections.containsKey(""));
        assertNull(IniConfigReader.getValue("key", "main"));
        assertNull(IniConfigReader.getValue("key", ""));
        ini.delete();
    }
}
