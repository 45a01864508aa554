/*
 * Holds an enabled flag, an int priority and a list of resources.
 */
package app.ad.vast.tracking.event.layout;

import java.util.List;

import app.ad.vast.tracking.event.Resource;

public class AppCore {

    public boolean enabled;
    public int priority;

    public List<Resource> resources;
}
