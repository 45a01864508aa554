/*
 * Holds a slot's SlotConfig and SlotState together with loader, renderer and adInfo references.
 * Declares lifecycle calls for loading, showing, prioritising, muting, querying readiness and
 * progress, and releasing. Implements MediaSlotControls and j0.u6b1au8070u8070u6b1au6b1a.
 */
package app.ui.overlay;

import com.five_corp.ad.i0;
import com.five_corp.ad.j0;
import com.five_corp.ad.v;

import app.ui.overlay.tracking.MediaSlotControls;
import app.ui.overlay.tracking.SlotConfig;

public class MediaSlot implements MediaSlotControls, j0.u6b1au8070u8070u6b1au6b1a {
    public SlotConfig config;
    public SlotState state;

    public void load() {
        state = SlotState.LOADING;
        if (loader.a()) {
            state = SlotState.READY;
        }
    }

    public void setPriority(int ignore) {
    }
    
    public int getState() {
        return state.ordinal();
    }
    
    public void setMuted(boolean ignore) {
    }
    
    public void release() {
        state = SlotState.RELEASED;
        renderer.c();
    }
    
    public boolean isReady() {
        return state == SlotState.READY;
    }
    
    public int getProgress() {
        return adInfo.b();
    }
    
    public void show() {
        state = SlotState.SHOWING;
        renderer.b();
    }

    public v loader;
    public i0 adInfo;
    public v renderer;
}
