/*
 * The OMID objects of one ad: its session and events (library objects, used through OmidBridge).
 */
package app.omid.bridge;

public class OmidData {
    public Object adSession;
    public Object adEvents;
    public Object mediaEvents;
}
