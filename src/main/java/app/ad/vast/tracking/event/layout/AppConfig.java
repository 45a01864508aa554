/*
 * Four string fields, all nullable, grouped as one plain configuration record.
 */
package app.ad.vast.tracking.event.layout;

public class AppConfig {

    public String accountConfig;

    public String name;

    public String value;

    public String type;
}
