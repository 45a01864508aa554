/*
 * Holds one setting's properties in two parallel forms: public fields, and a string-keyed map
 * whose keys come from decoder calls. One constructor fills the fields from arguments and copies
 * them into the map; the other reads the fields back out of a supplied map. Both constructors
 * finish by calling buildSummary, which derives a summary string from minValue, level and type and
 * stores it in the map. toString serializes only the map, so later field assignments do not appear
 * there unless the map is updated too.
 */
package app.config.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.config.constant.level.LevelTypes;
import app.util.text.codec.decoder.StringDecoder;
import app.util.text.codec.decoder.StringDecoder2;

public class SettingItem {
    public String name;
    public int code;
    public String label;
    public String category;
    public String type;
    public int minValue;
    public int maxValue;
    public int level;
    public String unit;
    /**
     * The default of 1 is overwritten by both constructors, so it only matters to code that reads
     * the field before construction finishes.
     */
    public int enabled = 1;
    public String subtitle;
    public String summary;
    /**
     * Treat this map as the serialized form of the item; toString and buildSummary read and write
     * it, while the public fields are not re-synced after construction.
     */
    public Map<String, Object> values = new HashMap<>();

    /**
     * The last argument is inverted into enabled: sub true stores 0, sub false stores 1.
     */
    public SettingItem(
            String name,
            int code,
            String label,
            String subtitle,
            String category,
            String type,
            int minValue,
            int maxValue,
            int level,
            String unit,
            boolean sub
    ) {
        this.name = name;
        this.code = code;
        this.label = label;
        this.subtitle = subtitle;
        this.category = category;
        this.type = type;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.level = level;
        this.unit = unit;
        this.enabled = sub ? 0 : 1;

        // Each key is produced by a decoder call on an empty byte array and a numeric argument.
        // The map receives the same values just assigned to the fields; int fields are boxed to
        // Integer.
        values.put(StringDecoder.pageEntryType(new byte[]{},  22), this.name);
        values.put(StringDecoder2.pageEntryType(new byte[]{},  232), this.code);
        values.put(StringDecoder2.pageEntryType(new byte[]{},  76), this.label);
        values.put(StringDecoder2.pageEntryType(new byte[]{},  192), this.subtitle);
        values.put(StringDecoder.pageEntryType(new byte[]{},  8), this.category);
        values.put(StringDecoder2.pageEntryType(new byte[]{},  141), this.type);
        values.put(StringDecoder.pageEntryType(new byte[]{},  53), this.minValue);
        values.put(StringDecoder.pageEntryType(new byte[]{},  174), this.maxValue);
        values.put(StringDecoder.pageEntryType(new byte[]{},  126), this.level);
        values.put(StringDecoder.pageEntryType(new byte[]{},  162), this.unit);
        values.put(StringDecoder.pageEntryType(new byte[]{},  206), this.enabled);

        // Runs after the map is filled, so the summary entry is added last and the map ends up
        // with one more entry than the fields copied above.
        buildSummary();
    }

    public SettingItem(Map<String, Object> values) {
        // Keeps the caller's map itself rather than a copy, so the put in buildSummary also
        // changes the caller's map.
        this.values = values;
        this.name = (String) this.values.get(StringDecoder.pageEntryType(new byte[]{},  64));
        // Casting a map value to int unboxes it. A missing key (null) throws NullPointerException,
        // and a value that is not an Integer throws ClassCastException. The String casts instead
        // accept null.
        this.code = (int) this.values.get(StringDecoder.pageEntryType(new byte[]{},  216));
        this.label = (String) this.values.get(StringDecoder2.pageEntryType(new byte[]{},  153));
        this.subtitle = (String) this.values.get(StringDecoder.pageEntryType(new byte[]{},  46));
        this.category = (String) this.values.get(StringDecoder.pageEntryType(new byte[]{},  85));
        this.type = (String) this.values.get(StringDecoder.pageEntryType(new byte[]{},  82));
        this.minValue = (int) this.values.get(StringDecoder.pageEntryType(new byte[]{},  179));
        this.maxValue = (int) this.values.get(StringDecoder.pageEntryType(new byte[]{},  17));
        this.level = (int) this.values.get(StringDecoder.pageEntryType(new byte[]{},  196));
        this.unit = (String) this.values.get(StringDecoder.pageEntryType(new byte[]{},  121));
        this.enabled = (int) this.values.get(StringDecoder2.pageEntryType(new byte[]{},  72));

        buildSummary();
    }

    @Override
    public String toString() {
        // Builds the JSON text from the map, not from the fields, so it includes the summary entry
        // written by buildSummary.
        return new JSONObject(values).toString();
    }

    // For items with a zero minimum, builds the summary from level and type; always stores it in the values map.
    public void buildSummary() {
        // When minValue is non-zero, this branch is skipped and summary keeps its current value,
        // which is null right after construction unless setSummary ran first.
        if (minValue == 0) {
            // The base text depends only on whether level equals LevelTypes.命令; any other level
            // takes the second string.
            if (level == LevelTypes.命令) {
                summary = StringDecoder.pageEntryType(new byte[]{},  15);
            } else {
                summary = StringDecoder2.pageEntryType(new byte[]{},  221);
            }

            // type must be non-null here or equals throws NullPointerException. At most one branch
            // matches and wraps the base text with a prefix and a suffix; if none matches, the
            // summary stays the base text.
            if (type.equals(StringDecoder2.pageEntryType(new byte[]{},  90))) {
                summary = StringDecoder2.pageEntryType(new byte[]{},  23) + summary + StringDecoder.pageEntryType(new byte[]{},  199);
            } else if (type.equals(StringDecoder.pageEntryType(new byte[]{},  130))) {
                summary = StringDecoder.pageEntryType(new byte[]{},  219) + summary + StringDecoder2.pageEntryType(new byte[]{},  25);
            } else if (type.equals(StringDecoder.pageEntryType(new byte[]{},  10))) {
                summary = StringDecoder2.pageEntryType(new byte[]{},  229) + summary + StringDecoder.pageEntryType(new byte[]{},  108);
            } else if (type.equals(StringDecoder.pageEntryType(new byte[]{},  201))) {
                summary = StringDecoder.pageEntryType(new byte[]{},  77) + summary + StringDecoder.pageEntryType(new byte[]{},  182);
            } else if (type.equals(StringDecoder2.pageEntryType(new byte[]{},  110))) {
                summary = StringDecoder.pageEntryType(new byte[]{},  45) + summary + StringDecoder.pageEntryType(new byte[]{},  168);
            } else if (type.equals(StringDecoder2.pageEntryType(new byte[]{},  111))) {
                summary = StringDecoder.pageEntryType(new byte[]{},  91) + summary + StringDecoder2.pageEntryType(new byte[]{},  64);
            } else if (type.equals(StringDecoder.pageEntryType(new byte[]{},  246))) {
                summary = StringDecoder.pageEntryType(new byte[]{},  170) + summary + StringDecoder.pageEntryType(new byte[]{},  125);
            } else if (type.equals(StringDecoder2.pageEntryType(new byte[]{},  164))) {
                summary = StringDecoder.pageEntryType(new byte[]{},  1) + summary + StringDecoder2.pageEntryType(new byte[]{},  6);
            } else if (type.equals(StringDecoder2.pageEntryType(new byte[]{},  57))) {
                summary = StringDecoder2.pageEntryType(new byte[]{},  69) + summary + StringDecoder2.pageEntryType(new byte[]{},  34);
            } else if (type.equals(StringDecoder2.pageEntryType(new byte[]{},  162))) {
                summary = StringDecoder.pageEntryType(new byte[]{},  104) + summary + StringDecoder2.pageEntryType(new byte[]{},  228);
            } else if (type.equals(StringDecoder.pageEntryType(new byte[]{},  253))) {
                summary = StringDecoder2.pageEntryType(new byte[]{},  195) + summary + StringDecoder2.pageEntryType(new byte[]{},  26);
            }
        }

        // Runs even when minValue is non-zero, so the map always gets a summary entry, possibly
        // null.
        values.put(StringDecoder.pageEntryType(new byte[]{},  99), summary);
    }

    public String getLabel() {
        return label;
    }

    public String getUnit() {
        return unit;
    }

    public String getType() {
        return type;
    }

    /**
     * Only the field changes; the map entry keeps the value written by the last buildSummary call
     * until that method runs again.
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getName() {
        return name;
    }

    public int getEnabled() {
        return enabled;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCategory() {
        return category;
    }

    public int getCode() {
        return code;
    }

    public int getMinValue() {
        return minValue;
    }
}
