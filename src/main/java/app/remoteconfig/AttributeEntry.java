/*
 * Represents one element's attributes as a name-to-value map while lists are parsed.
 */
package app.remoteconfig;

import java.util.HashMap;

public class AttributeEntry {

    public AttributeEntry(HashMap<String, String> attrMap) {
    }
}
