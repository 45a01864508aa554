/*
 * Holds a slot's SlotConfig and SlotState together with loader, renderer and adInfo references.
 * Declares lifecycle calls for loading, showing, prioritising, muting, querying readiness and
 * progress, and releasing. Implements ConnectionType and j0.u6b1au8070u8070u6b1au6b1a.
 */
package app.ui.overlay;

import com.five_corp.ad.i0;
import com.five_corp.ad.j0;
import com.five_corp.ad.v;

import app.ui.overlay.tracking.ConnectionType;
import app.ui.overlay.tracking.SlotConfig;

public class AdSlot2 implements ConnectionType, j0.u6b1au8070u8070u6b1au6b1a {
    public SlotConfig configType;
    public SlotState state;

    public void load() {
        throw null;
    }

    public void setPriority(int ignore) {
        throw null;
    }
    
    public int getState() {
        throw null;
    }
    
    public void setMuted(boolean ignore) {
        throw null;
    }
    
    public void release() {
        throw null;
    }
    
    public boolean isReady() {
        throw null;
    }
    
    public int getProgress() {
        throw null;
    }
    
    public void show() {
        throw null;
    }

    public v loader;
    public i0 adInfo;
    public v renderer;
}
