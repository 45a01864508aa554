/*
 * Builds the report URLs of events and errors under the report server's base URL (a setting).
 */
package app.ads.display.core.report;

import android.net.Uri;

import java.util.Map;

import app.ads.display.core.event.AdEvent;
import app.ads.display.core.event.ErrorEvent;

/**
 * Each URL adds one path segment to the base URL and adds each value as a query parameter through
 * android.net.Uri.Builder, which percent-encodes it.
 */
public class UrlBuilder {
    public final String baseUrl;

    public UrlBuilder(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String eventUrl(AdEvent event) {
        // The fixed parameters come first. snd is "true" or "false" as isSoundEnabled() decides.
        // For example, an event with prefetched false and enabled true gives pf=false and
        // clk=true.
        Uri.Builder builder = Uri.parse(baseUrl).buildUpon().appendPath("ev")
                .appendQueryParameter("s", event.slot.slotId)
                .appendQueryParameter("e", event.eventType.name())
                .appendQueryParameter("dm", event.displayMode.name())
                .appendQueryParameter("snd", String.valueOf(event.soundState.isSoundEnabled()))
                .appendQueryParameter("pf", String.valueOf(event.prefetched))
                .appendQueryParameter("ct", String.valueOf(event.currentTime))
                .appendQueryParameter("et", String.valueOf(event.elapsedTime))
                .appendQueryParameter("mvr", String.valueOf(event.maxVisibleRatio))
                .appendQueryParameter("clk", String.valueOf(event.enabled));
        // Extra params come after the fixed ones. appendQueryParameter adds and never replaces, so
        // a key such as ct appears twice if params holds it too.
        if (event.params != null) {
            for (Map.Entry<String, String> param : event.params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build().toString();
    }

    /**
     * Unlike eventUrl, reads the slot only if it is not null. m carries describe(), so the code
     * name appears in both c and m.
     */
    public String errorUrl(ErrorEvent event) {
        return Uri.parse(baseUrl).buildUpon().appendPath("err")
                .appendQueryParameter("s", event.slot == null ? null : event.slot.slotId)
                .appendQueryParameter("c", event.error.code.name())
                .appendQueryParameter("m", event.error.describe())
                .appendQueryParameter("ct", String.valueOf(event.currentTime))
                .build().toString();
    }
}
