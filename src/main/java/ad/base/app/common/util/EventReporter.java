package ad.base.app.common.util;

// A count and its cap (BannerAdHelper.limitClient keeps the count within the cap).
public class EventReporter {
    public int count;
    public int max;

    public int getCount() {
        return count;
    }

    public int getMax() {
        return max;
    }
}
