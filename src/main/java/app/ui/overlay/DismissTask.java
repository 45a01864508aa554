/*
 * Runs as a SafeRunnable, disabling the given Settings2 and then reporting the dismissal to the
 * source listener's target.
 */
package app.ui.overlay;

import app.ui.overlay.core.ad.Config;
import app.media.player.model.download.Settings2;

public class DismissTask extends SafeRunnable {
    public final DismissSource source;
    public final Settings2 settings;

    public final Config config;
    public final boolean repeat;

    public DismissTask(DismissSource source, Settings2 settings, Config config, boolean repeat) {
        this.source = source;
        this.settings = settings;
        this.config = config;
        this.repeat = repeat;
    }

    @Override
    public void doWork() {
        Settings2 currentSettings = this.settings;
        // The flag is cleared before onDismiss, so the listener already sees the settings as
        // disabled.
        currentSettings.enabled = false;
        this.source.listener.target.onDismiss(currentSettings);
    }
}
