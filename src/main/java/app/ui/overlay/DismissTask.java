/*
 * Runs as a SafeRunnable, disabling the given Settings2 and then reporting the dismissal to the
 * ConnectionType listener's target.
 */
package app.ui.overlay;

import app.ui.overlay.core.ad.Config;
import app.media.player.model.download.Settings2;

public class DismissTask extends SafeRunnable {
    public final DismissSource connectionType;
    public final Settings2 settings;

    public final Config config;
    public final boolean repeat;

    public DismissTask(DismissSource connectionType, Settings2 settings2, Config config, boolean z) {
        this.connectionType = connectionType;
        this.settings = settings2;
        this.config = config;
        this.repeat = z;
    }

    @Override
    public void doWork() {
        Settings2 currentSettings = this.settings;
        // The flag is cleared before onDismiss, so the listener already sees the settings as
        // disabled.
        currentSettings.enabled = false;
        this.connectionType.listener.target.onDismiss(currentSettings);
    }
}
