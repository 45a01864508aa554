/*
 * Groups, as public fields with no logic, the services one ad slot uses; callers read them
 * directly, as AdLoader does when it loads through SdkHolder's target.
 */
package app.ui.overlay;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.overlay.core.AdRepository;
import app.ui.overlay.core.ReportingCallback;
import app.ui.overlay.core.SdkSettings;
import app.ui.overlay.core.ad.AdHolder;
import app.ui.overlay.core.control.AdControllerListener;
import app.ui.overlay.core.reporting.EventReporter;
import app.ui.overlay.core.resource.ResourceLoader;

public class AdSlot {
    public String slotId;
    public AdRepository repository;

    public Resolver resolver;

    public SdkLog log;

    public EventReporter reporter;

    /**
     * AdLoader calls load here with its string argument, a layout type and two flags.
     */
    public AdHolder adHolder;

    public SdkSettings settings;

    public ReportingCallback reportingCallback;

    public AdControllerListener controllerListener;

    public ResourceLoader loader;

    public AtomicBoolean flag;
}
