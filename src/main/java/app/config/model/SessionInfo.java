/*
 * A plain holder for a name and a millisecond time value, with no validation; the defaults are
 * null and 0.
 */
package app.config.model;

public class SessionInfo {

    public String name;
    public long timeMillis;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

}
