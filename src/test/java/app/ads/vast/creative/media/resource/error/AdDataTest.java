/*
 * AdData.url and AdData.name switch over the AppCore holder variants. url strips surrounding
 * whitespace for every variant, name is set only for the report variant, and a null argument fails
 * Kotlin's exhaustive when instead of returning null.
 */
package app.ads.vast.creative.media.resource.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import kotlin.NoWhenBranchMatchedException;
import org.junit.Test;

/** The URL and name of a creative resource, per variant. */
public class AdDataTest {
    @Test
    public void resolvesEachVariant() {
        AppCore.Listener listener = new AppCore.Listener();
        // The leading newline and spaces and the trailing ones are all removed by url.
        listener.resource = new StringDecoder("\n  https://cdn.test/c.html \n");
        AppCore.AccountHolder holder = new AppCore.AccountHolder();
        holder.resource = new AccountApi(" https://cdn.test/frame");
        AppCore.ReportHolder report = new AppCore.ReportHolder();
        report.resource = new ReportRequest(CreativeType.JS, "https://cdn.test/tag.js");

        assertEquals("https://cdn.test/c.html", AdData.url(listener));
        assertEquals("https://cdn.test/frame", AdData.url(holder));
        assertEquals("https://cdn.test/tag.js", AdData.url(report));
        assertEquals("https://cdn.test/tag.js", AdData.name(report));
        assertNull(AdData.name(listener));
        try {
            AdData.url(null);
            fail();
        } catch (NoWhenBranchMatchedException expected) {
        }
    }
}
