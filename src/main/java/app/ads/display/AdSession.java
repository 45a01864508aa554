/*
 * What a controller shares with the SDK: report queues, the viewability timer, the ad loader, the
 * activity monitor and whether click callbacks come before the redirect.
 */
package app.ads.display;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.display.core.ReportContext;
import app.ads.display.core.load.AdLoader;
import app.sync.task.poll.schedule.SchedulerState;

public class AdSession {
    public final ReportContext reportContext;
    public final SchedulerState viewabilityTimer;
    public final AdLoader adLoader;
    public final ActivityMonitor activityMonitor;
    public final AtomicBoolean clickNotificationFirst = new AtomicBoolean(false);

    public AdSession(ReportContext reportContext, SchedulerState viewabilityTimer, AdLoader adLoader,
            ActivityMonitor activityMonitor) {
        this.reportContext = reportContext;
        this.viewabilityTimer = viewabilityTimer;
        this.adLoader = adLoader;
        this.activityMonitor = activityMonitor;
    }

    public interface ActivityMonitor {
        void start();
    }
}
