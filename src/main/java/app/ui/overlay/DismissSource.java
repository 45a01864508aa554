/*
 * Owner of a dismissable overlay: DismissTask tells listener.target that the overlay went away.
 */
package app.ui.overlay;

import app.media.player.model.download.Settings2;

public class DismissSource {
    public final Holder listener;

    public DismissSource(DismissListener target) {
        this.listener = new Holder(target);
    }

    public static class Holder {
        public final DismissListener target;

        public Holder(DismissListener target) {
            this.target = target;
        }
    }

    public interface DismissListener {
        void onDismiss(Settings2 settings);
    }
}
