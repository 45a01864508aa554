/*
 * Parsed ad server answer: the ads (one JSON object each) of the requested type.
 */
package adsdk.core.ads.impression;

import java.util.List;
import org.json.JSONObject;

public final class AdResponse {
    public final AdType adType;
    public final List<JSONObject> ads;
    public final AdListener listener;

    public AdResponse(AdType adType, List<JSONObject> ads, AdListener listener) {
        this.adType = adType;
        this.ads = ads;
        this.listener = listener;
    }

    public final List<JSONObject> getAds() {
        return ads;
    }
}
