/*
 * Values of the [NAME] macros of beacon URI templates; fill puts them in, URL-encoded.
 */
package app.omid.placeholder;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class Placeholder {
    public final Map<String, String> values = new LinkedHashMap<>();

    public Placeholder() {
    }

    public String fill(String template) {
        String url = template;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            try {
                url = url.replace("[" + entry.getKey() + "]", URLEncoder.encode(entry.getValue(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return url;
    }
}
