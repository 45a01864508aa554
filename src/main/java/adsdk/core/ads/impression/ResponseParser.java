/*
 * Parses the ad server body {"ads":[{...}, ...]} into an AdResponse.
 */
package adsdk.core.ads.impression;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser {
    public static final ResponseParser INSTANCE = new ResponseParser();

    /**
     * A missing or non-array "ads" key yields an empty list rather than an error; a body that is
     * not a JSON object, or an element that is not an object, throws JSONException.
     */
    public static AdResponse parse(String body, AdType adType, AdListener listener) throws JSONException {
        JSONArray array = new JSONObject(body).optJSONArray("ads");
        List<JSONObject> ads = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            ads.add(array.getJSONObject(i));
        }
        return new AdResponse(adType, ads, listener);
    }
}
