/*
 * The VAST request a beacon belongs to: its error URI templates (for error beacons).
 */
package app.omid;

import java.util.ArrayList;
import java.util.List;

public class BeaconContext {
    public final List<String> errorUris = new ArrayList<>();
}
