/*
 * Parses an INI-style text file into named sections of key/value pairs held in static fields. load
 * feeds each line to parseLine, which either opens a section or stores a pair in the most recently
 * opened one. Each load replaces the whole section map, and load must run before getValue.
 */
package app.cache.settings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Properties;

public class IniConfigReader {
    public static HashMap<String, Properties> sections;
    public static Properties currentSection;

    /**
     * Reads with the platform default charset; closing the FileInputStream in finally releases the
     * file even when readLine throws.
     */
    public static void load(File file) throws IOException {
        sections = new HashMap<>();
        FileInputStream fis = new FileInputStream(file);
        InputStreamReader isr = new InputStreamReader(fis);
        BufferedReader br = new BufferedReader(isr);
        String line;

        try {
            while ((line = br.readLine()) != null) {
                parseLine(line);
            }
        } finally {
            fis.close();
        }
    }

    // A matching line either opens a new section or adds a key/value pair to the current one.
    public static void parseLine(String line) {
        line = line.trim();
        if (line.matches(app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 223))) {
            String sectionName = line.replaceFirst(app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 124), app.text.strings.codec.impl.PrimaryDecoder.decode(new byte[]{}, 37));
            currentSection = new Properties();
            sections.put(sectionName, currentSection);
        } else if (line.matches(app.text.strings.codec.impl.SecondaryDecoder.decode(new byte[]{}, 190)) && currentSection != null) {
            // Splits at the first '=', so "a = b=c" gives key "a" and value "b=c"; a repeated key
            // overwrites the earlier value.
            int eqIndex = line.indexOf('=');
            String key = line.substring(0, eqIndex).trim();
            String val = line.substring(eqIndex + 1).trim();
            currentSection.put(key, val);
        }
    }

    public static String getValue(String key, String section) {
        if (!sections.containsKey(section)) return null;
        if (!sections.get(section).containsKey(key)) return null;
        return String.valueOf(sections.get(section).get(key));
    }
}
