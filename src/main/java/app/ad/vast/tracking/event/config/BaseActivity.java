/*
 * Groups a ReportRequest, a DisplayMode starting at FIVE_DEFAULT_MODE and an Integer that is null
 * until set.
 */
package app.ad.vast.tracking.event.config;

public class BaseActivity {
    public ReportRequest listener;
    public DisplayMode loaderType = DisplayMode.FIVE_DEFAULT_MODE;
    public Integer pageEntryType;
}
