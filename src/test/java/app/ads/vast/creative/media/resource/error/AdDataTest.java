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
        listener.pageEntryType = new StringDecoder("\n  https://cdn.test/c.html \n");
        AppCore.AccountHolder holder = new AppCore.AccountHolder();
        holder.pageEntryType = new AccountApi(" https://cdn.test/frame");
        AppCore.ReportHolder report = new AppCore.ReportHolder();
        report.pageEntryType = new ReportRequest(BaseActivity.JS, "https://cdn.test/tag.js");

        assertEquals("https://cdn.test/c.html", AdData.pageEntryType(listener));
        assertEquals("https://cdn.test/frame", AdData.pageEntryType(holder));
        assertEquals("https://cdn.test/tag.js", AdData.pageEntryType(report));
        assertEquals("https://cdn.test/tag.js", AdData.pageEntryName(report));
        assertNull(AdData.pageEntryName(listener));
        try {
            AdData.pageEntryType(null);
            fail();
        } catch (NoWhenBranchMatchedException expected) {
        }
    }
}
