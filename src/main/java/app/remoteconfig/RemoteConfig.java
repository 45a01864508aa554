/*
 * Loads a remote configuration and turns it into groups of named items, entries and value sets.
 * The JSON text comes from a bundled asset or from the text of an element inside an XML file in
 * the app's files directory. load picks the source, and fromXml builds a RemoteConfig and calls
 * parseJson, which fills the three lists through each type's parse method. parseJson reports
 * success only when all three arrays were found with at least one element. findItem looks up an
 * item by matching a group name and then an item name, both ignoring case. The JSON keys, the
 * asset name and the file name all come from runtime calls to StringDecoder or TextDecoder.
 */
package app.remoteconfig;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.sdk.config.loader.util.EventMarker;
import app.security.strings.codec.impl.StringDecoder;
import app.security.strings.codec.impl.TextDecoder;

public class RemoteConfig {
    public final ConfigGroupList groups = new ConfigGroupList();
    public final ConfigEntryList entries = new ConfigEntryList();
    public final ValueSetList valueSets = new ValueSetList();
    /**
     * Set only by parseJson, and true only when the config's integer flag equals 1.
     */
    public boolean enabled = false;
    /**
     * Holds the raw text only after fromXml has parsed it successfully; stays null for a config
     * built directly.
     */
    public String content;

    public RemoteConfig() {
        StringDecoder.decode(new byte[]{}, 32);
    }

    /**
     * Prefers the bundled asset when it is enabled, otherwise falls back to the
     * copy stored in the files directory, and finally to the asset as parsed.
     */
    public static RemoteConfig load(@NonNull Context context) {
        // A missing asset gives null, and fromXml turns that into null, so the stored copy is then
        // tried.
        String content = readAsset(context);
        RemoteConfig remoteConfig = fromXml(content);
        if (remoteConfig != null && remoteConfig.enabled) {
            return remoteConfig;
        }
        // Reached when the asset is missing, invalid or disabled; if the stored copy is also
        // unusable, the disabled asset config or null is returned.
        RemoteConfig stored = fromXml(readXmlConfig(context));
        return stored != null ? stored : remoteConfig;
    }

    public static String readAsset(@NonNull Context context) {
        String name = StringDecoder.decode(new byte[]{}, 164);
        try {
            boolean exists = false;
            // Lists only the root of the assets folder, so the name must be a top-level asset; the
            // loop keeps scanning after a match, but only the flag matters.
            String[] assets = context.getAssets().list("");
            if (assets != null) {
                for (String str : assets) {
                    if (str.equals(name)) {
                        exists = true;
                    }
                }
            }
            if (!exists) {
                return null;
            }
            InputStream ims = context.getAssets().open(name);
            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8.
            int length = ims.available();
            byte[] buffer = new byte[length];
            ims.read(buffer);
            ims.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readXmlConfig(@NonNull Context context) {
        // The file's root element is searched for descendants with a fixed tag, and the text of
        // the first one becomes the config text.
        String configPath = context.getFilesDir().getAbsolutePath() + File.separator + TextDecoder.decode(new byte[]{}, 57);
        File file = new File(configPath);
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        try {
            // Refuse DTDs so the file cannot pull in external entities
            documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
        }
        // Any failure, including a missing file or a parse error, is swallowed and ends in null.
        try {
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
            Document doc = documentBuilder.parse(file);
            Element element = doc.getDocumentElement();
            NodeList nodes = element.getElementsByTagName(StringDecoder.decode(new byte[]{}, 26));
            Element line = (Element) nodes.item(0);
            // item(0) returns null when no element matches, which also ends in null.
            if (line != null) {
                return line.getTextContent();
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    public static RemoteConfig fromXml(String xml) {
        // Null and empty text both give null without building an object.
        if (TextUtils.isEmpty(xml)) {
            return null;
        }
        RemoteConfig remoteConfig = new RemoteConfig();
        // The text is parsed as a JSON object, and content is kept only when parseJson accepts all
        // three sections.
        if (remoteConfig.parseJson(xml)) {
            remoteConfig.content = xml;
            return remoteConfig;
        }
        return null;
    }

    public String getContent() {
        return content;
    }

    /**
     * Clears earlier entries first. An element that is not a JSON object is logged and skipped,
     * yet the result depends only on the array's length: an array of two malformed elements still
     * returns true, while an empty array returns false.
     */
    public final boolean parseEntries(JSONArray jsonEntries) {
        entries.clear();
        for (int i = 0; i < jsonEntries.length(); i++) {
            try {
                ConfigEntry ce = new ConfigEntry();
                if (ce.parse(jsonEntries.getJSONObject(i))) {
                    entries.add(ce);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonEntries.length() > 0;
    }

    /**
     * Same pattern as parseEntries: the list is reset, bad elements are skipped, and true means
     * only that the array was non-empty.
     */
    public final boolean parseValueSets(JSONArray jsonValueSets) {
        valueSets.clear();
        for (int i = 0; i < jsonValueSets.length(); i++) {
            try {
                ValueSet vs = new ValueSet();
                if (vs.parse(jsonValueSets.getJSONObject(i))) {
                    valueSets.add(vs);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonValueSets.length() > 0;
    }

    /**
     * Returns null for empty names or no groups. Both names are lower-cased before comparing, and
     * the first matching group decides: if groups named Ads and ads both exist, only Ads is
     * searched, and a miss there returns null without trying ads.
     */
    public GroupItem findItem(String groupName, String itemName) {
        if (groups.size() <= 0 || TextUtils.isEmpty(groupName) || TextUtils.isEmpty(itemName)) {
            return null;
        }

        for (int i = 0; i < groups.size(); i++) {
            // Null slots in the list are skipped rather than compared.
            if (groups.get(i) == null) {
                continue;
            }
            if (ConfigGroup.getName(groups.get(i)).toLowerCase().equals(groupName.toLowerCase())) {
                return groups.get(i).findItem(itemName);
            }
        }
        return null;
    }

    /**
     * A group is kept only when its parse returns true, that is when it carries an items key; the
     * return value still reflects only whether the input array had elements.
     */
    public final boolean parseGroups(JSONArray jsonGroups) {
        groups.clear();
        for (int i = 0; i < jsonGroups.length(); i++) {
            try {
                ConfigGroup cg = new ConfigGroup();
                if (cg.parse(jsonGroups.getJSONObject(i))) {
                    groups.add(cg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonGroups.length() > 0;
    }

    /**
     * The config is valid only when groups, entries and value sets were all present and non-empty.
     */
    public final boolean parseJson(String xml) {
        boolean result1 = false;
        boolean result2 = false;
        boolean result3 = false;
        // One try block covers every read, so the first JSONException skips every later section
        // and leaves those flags false. An example is a key present with a non-array value. Flags
        // set before the failure keep their values.
        try {
            JSONObject json = new JSONObject(xml);

            if (json.has(StringDecoder.decode(new byte[]{}, 5))) {
                result1 = parseGroups(json.getJSONArray(StringDecoder.decode(new byte[]{}, 214)));
            }

            if (json.has(TextDecoder.decode(new byte[]{}, 81))) {
                result2 = parseEntries(json.getJSONArray(StringDecoder.decode(new byte[]{}, 173)));
            }

            if (json.has(TextDecoder.decode(new byte[]{}, 208))) {
                result3 = parseValueSets(json.getJSONArray(StringDecoder.decode(new byte[]{}, 164)));
            }

            if (json.has(StringDecoder.decode(new byte[]{}, 146))) {
                // Only the value 1 enables the config, so 0 or 2 leave it false, and a value
                // getInt cannot read throws and stops parsing here.
                enabled = json.getInt(StringDecoder.decode(new byte[]{}, 223)) == 1;
            }

            // The following values are only validated; reading them throws on malformed input
            if (json.has(StringDecoder.decode(new byte[]{}, 182))) {
                json.getString(StringDecoder.decode(new byte[]{}, 3));
            }

            if (json.has(TextDecoder.decode(new byte[]{}, 43))) {
                json.getString(StringDecoder.decode(new byte[]{}, 85));
            }

            if (json.has(TextDecoder.decode(new byte[]{}, 41))) {
                json.getString(StringDecoder.decode(new byte[]{}, 106));
            }

            // The value is itself JSON text: when non-empty it is parsed as a nested object, so a
            // malformed string throws and aborts parsing, while the optString result is discarded.
            if (json.has(TextDecoder.decode(new byte[]{}, 169))) {
                String rewardedTestAdUnitId = json.getString(TextDecoder.decode(new byte[]{}, 145));
                if (!TextUtils.isEmpty(rewardedTestAdUnitId)) {
                    JSONObject rewardedTestAdUnitJson = new JSONObject(rewardedTestAdUnitId);
                    rewardedTestAdUnitJson.optString(TextDecoder.decode(new byte[]{}, 208));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: groups and entries present but value sets missing gives true, true, false, so
        // the whole config is rejected.
        return result1 && result2 && result3;
    }

    /**
     * Holds one entry's fields and mirrors them, plus any extra key/value pairs, into attributes
     * as strings, so callers can read everything through one map.
     */
    public static class ConfigEntry {
        public String name, value, kind;
        public int order;
        public String[] tokens = null;
        public final HashMap<String, String> attributes = new HashMap<>();
        public HashMap<String, String> extras = null;

        public boolean parse(JSONObject jsonEntry) {
            name = EventMarker.readString(jsonEntry, StringDecoder.decode(new byte[]{}, 63), "");
            value = EventMarker.readString(jsonEntry, TextDecoder.decode(new byte[]{}, 117), "");
            kind = EventMarker.readString(jsonEntry, TextDecoder.decode(new byte[]{}, 224), "");
            // order falls back to the default 100 passed to readInt, and it is stored in
            // attributes as text, so 100 becomes "100".
            order = EventMarker.readInt(jsonEntry, TextDecoder.decode(new byte[]{}, 60), 100);
            String tags = EventMarker.readString(jsonEntry, TextDecoder.decode(new byte[]{}, 26), "");
            if (!TextUtils.isEmpty(tags)) {
                // String.split treats its argument as a regular expression, so the decoded
                // separator is matched as a pattern.
                tokens = tags.split(StringDecoder.decode(new byte[]{}, 172));
            }

            attributes.put(TextDecoder.decode(new byte[]{}, 169), name);
            attributes.put(TextDecoder.decode(new byte[]{}, 34), value);
            attributes.put(StringDecoder.decode(new byte[]{}, 34), kind);
            attributes.put(StringDecoder.decode(new byte[]{}, 202), "" + order);

            if (tokens != null) {
                // Join the tokens again and drop the trailing separator character
                String str = "";
                for (String token : tokens) {
                    str += token;
                    str += TextDecoder.decode(new byte[]{}, 134);
                }
                // Example with a one-character separator s: tokens x and y build xsys, and cutting
                // the last character leaves xsy.
                str = str.substring(0, (str.length() - 1));
                attributes.put(TextDecoder.decode(new byte[]{}, 39), str);
            }

            // extras is created before the nested object is read, so a present key whose value is
            // not an object leaves an empty map rather than null.
            if (jsonEntry.has(TextDecoder.decode(new byte[]{}, 155))) {
                try {
                    extras = new HashMap<String, String>();
                    JSONObject extrasJson = jsonEntry.getJSONObject(TextDecoder.decode(new byte[]{}, 136));
                    JSONArray keys = extrasJson.names();
                    if (keys != null) {
                        for (int i = 0; i < keys.length(); i++) {
                            extras.put(keys.getString(i), extrasJson.getString(keys.getString(i)));
                            // Extra keys are written after the standard fields, so an extra
                            // sharing a key with one of them replaces that value in attributes.
                            attributes.put(keys.getString(i), extrasJson.getString(keys.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Always succeeds, so every element that is a JSON object is added to the list.
            return true;
        }
    }

    public static class ValueSet {
        public final ArrayList<Integer> numbers = new ArrayList<>();
        public final ArrayList<String> strings = new ArrayList<>();

        public boolean parse(JSONObject jsonSets) {
            // The value read here is discarded.
            EventMarker.readString(jsonSets, TextDecoder.decode(new byte[]{}, 43), "");
            try {
                // The strings array is required: if it is missing, the exception also skips the
                // numbers, yet parse still returns true and an empty set is added.
                JSONArray jsonStringValues = jsonSets.getJSONArray(StringDecoder.decode(new byte[]{89, 48, 84, 39}, 42));
                for (int i = 0; i < jsonStringValues.length(); i++) {
                    strings.add(jsonStringValues.getString(i));
                }
                if (jsonSets.has(TextDecoder.decode(new byte[]{}, 41))) {
                    JSONArray jsonNumberValues = jsonSets.getJSONArray(TextDecoder.decode(new byte[]{}, 19));
                    for (int i = 0; i < jsonNumberValues.length(); i++) {
                        // A non-integer element stops the loop, and numbers read before it stay in
                        // the list.
                        numbers.add(jsonNumberValues.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }
    }

    /**
     * label is not read from JSON; parseItems sets it to the owning group's name before calling
     * parse.
     */
    public static class GroupItem {
        public String name, value, label, category;
        public int priority;

        public static String getName(GroupItem item) {
            return item.name;
        }

        public static String setLabel(GroupItem item, String label) {
            item.label = label;
            return label;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public String getCategory() {
            return category;
        }

        public int getPriority() {
            return priority;
        }

        public boolean parse(JSONObject jsonItem) {
            name = EventMarker.readString(jsonItem, TextDecoder.decode(new byte[]{}, 247), "");
            value = EventMarker.readString(jsonItem, StringDecoder.decode(new byte[]{}, 99), "");
            // The results of this read and of the readInt two lines below are discarded.
            EventMarker.readString(jsonItem, TextDecoder.decode(new byte[]{}, 68), "");
            category = EventMarker.readString(jsonItem, TextDecoder.decode(new byte[]{}, 61), "");
            EventMarker.readInt(jsonItem, TextDecoder.decode(new byte[]{}, 105), -1);
            // priority falls back to the default -1 passed to readInt.
            priority = EventMarker.readInt(jsonItem, TextDecoder.decode(new byte[]{}, 183), -1);
            return true;
        }
    }

    /**
     * Declared without static, so each instance belongs to an enclosing RemoteConfig.
     */
    public class ConfigEntryList extends ArrayList<ConfigEntry> {
    }

    public static class ValueSetList extends ArrayList<ValueSet> {
    }

    public static class ConfigGroupList extends ArrayList<ConfigGroup> {
    }

    public static class ConfigGroup {
        public String name;
        public final ArrayList<GroupItem> items = new ArrayList<>();

        public static String getName(ConfigGroup group) {
            return group.name;
        }

        /**
         * Linear search returning the first item whose name matches ignoring case; a null name
         * never matches, so the search returns null.
         */
        public GroupItem findItem(String name) {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    GroupItem item = items.get(i);
                    if (GroupItem.getName(item).equalsIgnoreCase(name)) {
                        return item;
                    }
                }
            }
            return null;
        }

        /**
         * Only groups carrying the items key are accepted; if that value is not an array, the
         * error is logged and the group is still accepted with no items.
         */
        public boolean parse(JSONObject jsonGroup) {
            name = EventMarker.readString(jsonGroup, TextDecoder.decode(new byte[]{}, 139), "");
            EventMarker.readString(jsonGroup, TextDecoder.decode(new byte[]{}, 85), "");
            EventMarker.readString(jsonGroup, StringDecoder.decode(new byte[]{}, 182), "");
            if (jsonGroup.has(StringDecoder.decode(new byte[]{}, 248))) {
                try {
                    parseItems(jsonGroup.getJSONArray(StringDecoder.decode(new byte[]{}, 202)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        /**
         * Items are appended without clearing, so parsing the same group twice duplicates its
         * items.
         */
        public void parseItems(JSONArray jsonItems) {
            for (int i = 0; i < jsonItems.length(); i++) {
                try {
                    GroupItem item = new GroupItem();
                    // The label must be set before item.parse, which leaves label untouched.
                    GroupItem.setLabel(item, name);
                    if (item.parse(jsonItems.getJSONObject(i))) {
                        items.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
