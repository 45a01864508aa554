/*
 * Mutable record of strings, two flags, a handler and two boxed circle colors, each of which may
 * be absent on its own.
 */
package app.ad.vast.tracking.event.layout;

public class AdControllerError {

    public String adConfig;

    public ActivityResultHandler handler;

    public String url;

    public boolean userInteractionEnabled;

    public boolean enabled;

    public String cacheKeyResult;

    public Integer primaryCircleColor;
    public Integer secondaryCircleColor;

}
