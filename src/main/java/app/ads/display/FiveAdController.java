/*
 * Drives one ad from load to close. Its lifecycle state is changed only under the stateLock,
 * and each transition is checked and set inside one block. Playback events, errors and beacons go
 * through queues in session.reportContext. Sound changes and clicks are also forwarded to the OMID
 * session by posting to omidHandler. Visibility samples feed the viewability trackers and
 * the peak visible ratio, and buildEvent(TrackingEvent,long) copies that ratio into every reported
 * event.
 */
package app.ads.display;

import android.os.Handler;
import android.util.Log;

import app.ads.display.core.AdControllerError;
import app.ads.display.core.AdLoadConfig;
import app.ads.display.core.ClickNotification;
import app.ads.display.core.ErrorCode;
import app.ads.display.core.ListenerDispatcher;
import app.ads.display.core.ReplayNotification;
import app.ads.display.core.ReportContext;
import app.media.player.model.download.DisplayMode;
import app.ads.display.core.event.ErrorEvent;
import app.ads.display.core.event.PlacementInfo;
import app.sync.task.poll.schedule.PollTask;
import app.ads.display.core.event.ViewabilityTracker;
import app.ads.display.core.event.ViewabilityTrackers;
import app.ads.display.core.load.AdLoader;
import app.ads.display.core.loader.AdFetcher;
import app.ui.overlay.AdSlot;
import app.ads.display.core.model.LoadedAd;
import app.ads.display.core.model.Beacon;
import app.ads.display.core.model.definition.BeaconType;
import app.ad.vast.tracking.event.type.DurationType;
import app.ad.vast.tracking.event.type.TrackingEvent;
import app.ad.vast.tracking.event.type.MediaType;
import app.ad.vast.tracking.event.type.EventDetails;
import app.ads.display.core.model.format.AdFormat;
import app.ads.display.core.omid.OmidSession;
import app.ads.display.core.report.BeaconTask;
import app.ads.display.core.report.ErrorReportTask;
import app.ads.display.core.report.EventReportTask;
import app.omid.result.Result;
import app.ads.sdk.omid.OmidError;
import app.omid.bridge.OmidBridge;
import app.ads.display.core.sound.SoundSetting;
import app.ads.display.core.sound.SoundState;
import app.ads.display.core.sound.SoundStateHolder;
import app.sync.task.poll.schedule.Callback;
import app.sync.task.poll.schedule.SchedulerState;
import app.ads.display.core.event.AdEvent;
import app.ads.display.core.model.AdDefinition;
import app.ads.display.core.sound.SoundStateListener;
import app.ui.overlay.OverlayViews;

import android.graphics.Rect;
import android.os.SystemClock;

import com.five_corp.ad.i0;
import com.five_corp.ad.j0;

import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicReference;

public class FiveAdController implements EventMarker, Callback, AdControllerListener, SoundStateListener,
        app.ui.overlay.FiveAd, AdFetcher.Callback {
    public static final String TAG = "com.five_corp.ad.b";
    /**
     * Every use reads the reference once into a local and skips the view call when it is null, so
     * all actions work without an attached view.
     */
    public AtomicReference<i0> player;
    public Object stateLock; // guards state
    /**
     * States used here are NOT_LOADED, LOADING, LOADED, CLOSED and ERROR; ERROR is sticky because
     * both error paths return early when already in it.
     */
    public AdState state;

    /**
     * Holds the loaded ad; null means nothing is loaded, and actions then report a
     * LOADED_AD_UNAVAILABLE error with the matching suffix instead of proceeding.
     */
    public AtomicReference<LoadedAd> currentAd;
    /**
     * Entries exist only for non-repeatable beacon types, and each set is created the first time
     * its type is fired.
     */
    public EnumMap<BeaconType, Set<String>> sentBeaconUrls; // beacon urls already sent, per beacon type
    public AdSlot adSlot;
    public SoundStateHolder soundStateHolder;
    public ViewabilityTrackers viewabilityTrackers;
    /**
     * OMID reflection calls are posted here, so they run on this Handler's thread rather than the
     * caller's.
     */
    public Handler omidHandler;
    public j0 creativeView;
    /**
     * When true, setAdListener leaves the load slot of the dispatcher alone and only logs a
     * warning; viewEventListenerSet does the same for view callbacks.
     */
    public boolean loadListenerSet;
    public boolean viewEventListenerSet;
    public boolean attached;

    /**
     * Only ever raised, through Math.max in onViewabilityUpdate; samples 0.3, 0.8, 0.5 leave 0.8.
     */
    public double peakVisibleRatio; // highest visible ratio seen so far
    /**
     * Non-null makes every event built afterwards report DisplayMode.FULL_SCREEN.
     */
    public FullScreenController fullScreenController;
    public ListenerDispatcher listenerDispatcher;
    /**
     * Supplies the report queues, viewability timer, ad loader, activity monitor and
     * click-ordering flag used throughout.
     */
    public AdSession session;

    public FiveAdController(AdSlot adSlot, AdSession session, SoundStateHolder soundStateHolder, Handler omidHandler,
            Handler listenerHandler) {
        this.player = new AtomicReference<>();
        this.stateLock = new Object();
        this.state = AdState.NOT_LOADED;
        this.currentAd = new AtomicReference<>();
        this.sentBeaconUrls = new EnumMap<>(BeaconType.class);
        this.adSlot = adSlot;
        this.soundStateHolder = soundStateHolder;
        this.viewabilityTrackers = new ViewabilityTrackers();
        this.omidHandler = omidHandler;
        this.listenerDispatcher = new ListenerDispatcher(listenerHandler, this);
        this.session = session;
        soundStateHolder.listeners.refs.add(new WeakReference<>(this));
    }

    // The fetcher's answer to loadAd: the ad becomes the loaded one unless the controller left LOADING meanwhile.
    @Override
    public void onAdFetched(AdDefinition definition, boolean prefetched, long elapsedTime) {
        synchronized (stateLock) {
            if (state != AdState.LOADING) {
                return;
            }
            currentAd.set(new LoadedAd(null, definition, adSlot, null, prefetched, elapsedTime));
            state = AdState.LOADED;
        }
        listenerDispatcher.notifyLoaded();
    }

    @Override
    public void onAdFetchFailed(Exception e) {
        handleError(new AdControllerError(ErrorCode.AD_CONTROLLER_LOAD_FAILED, e.getMessage(), e));
    }

    // One viewability sample, run by the viewability timer: the share of the ad view visible on screen.
    @Override
    public void invoke() {
        j0 view = creativeView;
        if (view == null) {
            return;
        }
        Rect visible = new Rect();
        int area = view.getWidth() * view.getHeight();
        double ratio = 0;
        if (area > 0 && view.isShown() && view.getGlobalVisibleRect(visible)) {
            ratio = (double) OverlayViews.area(visible) / area;
        }
        onViewabilityUpdate(SystemClock.elapsedRealtime(), ratio);
    }

    @Override
    public void stop() {
        // Stops the view first, then hides the full-screen view and dismisses its controller if
        // one is active.
        i0 adView = player.get();
        if (adView != null) {
            adView.g();
        }
        FullScreenController fullScreen = fullScreenController;
        if (fullScreen != null) {
            fullScreen.adView.b();
            fullScreen.controller.dismiss();
        }
    }

    public LoadedAd getLoadedAd() {
        return currentAd.get();
    }

    public void answerQuestionnaire(int choice) {
        // Playback position comes from the view, or is 0 without one; the choice is sent as a
        // string under "ch", so choice 2 becomes {"ch": "2"}.
        i0 adView = player.get();
        int currentTime;
        if (adView != null) {
            currentTime = adView.b();
        } else {
            currentTime = 0;
        }
        if (currentAd.get() == null) {
            handleViewError(new AdControllerError(ErrorCode.AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_ANSWER), currentTime);
            return;
        }
        HashMap params = new HashMap<>();
        params.put("ch", "" + choice);
        AdEvent event = buildEvent(TrackingEvent.QUESTIONNAIRE, currentTime);
        event.params = params;
        sendEvent(event);
    }

    public AdState getState() {
        // Reads under the same lock as every transition, so callers see the latest state.
        synchronized (stateLock) {
            return state;
        }
    }

    public void handleViewError(AdControllerError error, int currentTime) {
        // Only the first error is reported: the check and the switch to ERROR happen in one locked
        // block, so a second concurrent failure returns here without queuing another report.
        synchronized (stateLock) {
            if (state == AdState.ERROR) {
                return;
            }
            state = AdState.ERROR;
        }
        // The loaded ad may be null here, for example when this was reached through an
        // unavailable-ad path.
        ErrorEvent errorEvent = new ErrorEvent(currentAd.get(), adSlot, error, soundStateHolder.getState(),
                currentTime);
        ReportContext reportContext = session.reportContext;
        reportContext.reportQueue.enqueue(new ErrorReportTask(errorEvent, reportContext.urlBuilder,
                reportContext.httpClient, reportContext.logger));
        listenerDispatcher.notifyViewError(error.code);
    }

    public void applySoundEnabled(boolean soundEnabled) {
        // Forwards the flag to the view, then mirrors it into the OMID session's volume as 1.0 or
        // 0.0 on omidHandler.
        i0 adView = this.player.get();
        if (adView != null) {
            adView.a(soundEnabled);
        }
        LoadedAd loadedAd = currentAd.get();
        if (loadedAd != null && loadedAd.omidSession != null) {
            this.omidHandler.post(new Runnable() {
                @Override
                public void run() {
                    OmidSession session = loadedAd.omidSession;
                    float volume = soundEnabled ? 1.0F : 0.0F;
                    Object mediaEvents = session.mediaEvents;
                    if (mediaEvents != null) {
                        Result<Void> result = OmidBridge.invoke(OmidBridge.mediaVolumeChange,
                                void.class, mediaEvents, volume);
                        // A failed reflective call is reported through the session's own error
                        // reporter, not this controller's error state.
                        if (!result.isSuccess) {
                            ErrorReporter reporter = session.errorReporter;
                            OmidError error = result.error;
                            reporter.report(error.toString());
                        }
                    }
                }
            });
        }
    }

    public void close(int currentTime) {
        // Only LOADED or ERROR may close. Another state, such as LOADING, calls handleViewError
        // while still holding stateLock, which works because Java monitors are reentrant, and
        // that call leaves the state at ERROR.
        synchronized (stateLock) {
            AdState current = state;
            if (current != AdState.LOADED && current != AdState.ERROR) {
                handleViewError(new AdControllerError(ErrorCode.AD_CONTROLLER_UNEXPECTED_STATE_ON_CLOSE,
                        "CurrentState: " + state.name()), currentTime);
                return;
            }
            state = AdState.CLOSED;
        }
        if (currentAd.get() != null) {
            sendEvent(buildEvent(TrackingEvent.CLOSE, currentTime));
            return;
        }
        // Reached when the state became CLOSED with no loaded ad, so the error path moves it on to
        // ERROR.
        handleViewError(new AdControllerError(ErrorCode.AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_CLOSE), currentTime);
    }

    public final AdFormat getAdFormat() {
        // Returns null without a loaded ad; otherwise the format is resolved from the ad's
        // definition and this controller's slot id.
        LoadedAd loadedAd = currentAd.get();
        if (loadedAd == null) {
            return null;
        }
        return AdDefinition.resolveFormat(loadedAd.definition, adSlot.slotId);
    }

    public final void replay(int currentTime, boolean reportEvent) {
        if (currentAd.get() == null) {
            handleViewError(new AdControllerError(ErrorCode.AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_REPLAY), currentTime);
            return;
        }
        // With reportEvent set, a REPLAY event is queued before the view restarts and the listener
        // is notified.
        if (reportEvent) {
            sendEvent(buildEvent(TrackingEvent.REPLAY, currentTime));
        }
        i0 adView = player.get();
        if (adView != null) {
            adView.j();
        }
        ListenerDispatcher dispatcher = listenerDispatcher;
        // The replay callback is posted to the dispatcher's own Handler, so listeners are not
        // called on the caller's thread.
        dispatcher.handler.post(new ReplayNotification(dispatcher));
    }

    public void startViewabilityTracking() {
        SchedulerState viewabilityTimer = session.viewabilityTimer;
        // The contains check on a snapshot prevents double registration. A WeakReference is
        // stored, so the timer does not keep this controller from being collected.
        synchronized (viewabilityTimer.lock) {
            List<Callback> callbacks = viewabilityTimer.queue.toList();
            if (!callbacks.contains(this)) {
                viewabilityTimer.queue.refs.add(new WeakReference(this));
                // The shared timer is created lazily on first registration; schedule(task,
                // interval, interval) waits one interval before the first run and then repeats
                // with that fixed delay.
                if (viewabilityTimer.timer == null) {
                    Timer timer = viewabilityTimer.timer = new Timer();
                    PollTask task = new PollTask(viewabilityTimer);
                    long interval = viewabilityTimer.intervalMillis;
                    timer.schedule(task, interval, interval);
                }
            }
        }
        session.activityMonitor.start();
    }

    public void setAdSoundEnabled(boolean enabled) {
        // Builds a new SoundState that changes only the ad setting and keeps the app, device and
        // default settings.
        SoundStateHolder holder = soundStateHolder;
        SoundState newState;
        List<SoundStateListener> listeners;
        synchronized (holder.lock) {
            SoundState oldState = holder.state;
            SoundSetting setting = enabled ? SoundSetting.ENABLED : SoundSetting.DISABLED;
            newState = holder.state = new SoundState(oldState.appSetting, setting, oldState.deviceSetting,
                    oldState.defaultSetting);
            // Listeners are copied under the lock but called after it is released, so a listener
            // such as onSoundStateChanged runs without holding holder.lock.
            listeners = holder.listeners.toList();
        }
        for (SoundStateListener soundListener : listeners) {
            soundListener.onSoundStateChanged(newState);
        }
    }

    public boolean isSoundEnabled() {
        return soundStateHolder.getState().isSoundEnabled();
    }

    public void loadAd(boolean retry) {
        synchronized (stateLock) {
            // Loading starts only from NOT_LOADED. A second call while LOADING reports
            // "CurrentState: LOADING" and moves the state to ERROR.
            if (state != AdState.NOT_LOADED) {
                handleError(new AdControllerError(ErrorCode.AD_CONTROLLER_UNEXPECTED_STATE_LOAD_AD,
                        "CurrentState: " + state.name()));
                return;
            }
            // The state is set to LOADING before the fetcher starts, so a concurrent loadAd is
            // rejected by the check above.
            state = AdState.LOADING;
        }
        AdLoader adLoader = session.adLoader;
        AdFetcher fetcher = adLoader.fetcher;
        AdLoadConfig loadConfig = adLoader.config;
        Objects.requireNonNull(fetcher.clock);
        fetcher.worker.start();
        fetcher.worker.fetch(adSlot.slotId, loadConfig, fetcher.clock.now(), this);
    }

    public void setAppSoundEnabled(boolean enabled) {
        // Same as setAdSoundEnabled, but this one replaces the app setting and keeps the ad
        // setting.
        SoundStateHolder holder = soundStateHolder;
        SoundState newState;
        List<SoundStateListener> listeners;
        synchronized (holder.lock) {
            SoundState oldState = holder.state;
            SoundSetting setting = enabled ? SoundSetting.ENABLED : SoundSetting.DISABLED;
            newState = holder.state = new SoundState(setting, oldState.adSetting, oldState.deviceSetting,
                    oldState.defaultSetting);
            listeners = holder.listeners.toList();
        }
        for (SoundStateListener soundListener : listeners) {
            soundListener.onSoundStateChanged(newState);
        }
    }

    @Override
    public void onSoundStateChanged(SoundState soundState) {
        applySoundEnabled(soundState.isSoundEnabled());
    }

    public void updateView() {
        i0 adView = player.get();
        if (adView != null) {
            adView.l();
        }
    }

    public final void fireBeacons(BeaconType beaconType) {
        // Fires every beacon in the loaded ad's definition whose type matches; nothing is sent
        // without a loaded ad or a beacon list.
        LoadedAd loadedAd = currentAd.get();
        if (loadedAd != null) {
            List<Beacon> beacons = loadedAd.definition.beacons;
            if (beacons != null) {
                for (Beacon beaconRequest : beacons) {
                    if (beaconRequest.type == beaconType) {
                        String url = beaconRequest.url;
                        // Repeatable types are queued on every call, with no deduplication.
                        if (beaconType.repeatable) {
                            ReportContext reportContext = session.reportContext;
                            reportContext.beaconQueue.enqueue(new BeaconTask(url, reportContext.httpClient));
                            continue;
                        }
                        if (!sentBeaconUrls.containsKey(beaconType)) {
                            sentBeaconUrls.put(beaconType, new HashSet<>());
                        }
                        // each non-repeatable beacon url is sent once
                        if (sentBeaconUrls.get(beaconType).add(url)) {
                            ReportContext reportContext = session.reportContext;
                            reportContext.beaconQueue.enqueue(new BeaconTask(url, reportContext.httpClient));
                        }
                    }
                }
            }
        }
    }

    public void onViewabilityUpdate(long timestamp, double visibleRatio) {
        // The peak ratio is updated before the trackers, from every sample, including those that
        // satisfy no condition.
        peakVisibleRatio = Math.max(peakVisibleRatio, visibleRatio);
        for (ViewabilityTracker tracker : viewabilityTrackers.trackers) {
            if (!tracker.fired) {
                EventDetails condition = tracker.condition;
                // Trackers not in REAL mode are skipped entirely, so their lastTimestamp is not
                // advanced here.
                if (condition.mediaType != MediaType.REAL) {
                    continue;
                }
                if (OverlayViews.isFractionVisible(visibleRatio, condition.visibleThreshold)) {
                    // Time is counted only between two satisfied samples in a row; the first
                    // satisfied sample only starts viewing. With samples at 1000, 1200 and 1500
                    // and a required duration of 400, the totals are 0, 200 and 500, and the
                    // condition is met at 1500 with 500.
                    if (tracker.viewing) {
                        long lastTimestamp = tracker.lastTimestamp;
                        tracker.viewableDuration += timestamp - lastTimestamp;
                    } else {
                        tracker.viewing = true;
                    }
                    long viewableDuration = tracker.viewableDuration;
                    if (viewableDuration >= tracker.condition.durationMillis) {
                        tracker.onConditionMet(viewableDuration);
                    }
                } else if (tracker.viewing) {
                    // continuous viewing is required: restart the count
                    if (tracker.condition.durationType == DurationType.SUCCESSION) {
                        tracker.viewableDuration = 0L;
                    }
                    tracker.viewing = false;
                }
                // Updated on every sample, satisfied or not, so the next interval is measured from
                // the latest sample.
                tracker.lastTimestamp = timestamp;
            }
        }
    }

    public final void handleError(AdControllerError error) {
        // Same single-report rule as handleViewError, but stamped with time 0. It is used by loadAd,
        // where there is no playback position.
        synchronized (stateLock) {
            if (state == AdState.ERROR) {
                return;
            }
            state = AdState.ERROR;
        }
        ErrorEvent errorEvent = new ErrorEvent(currentAd.get(), adSlot, error, soundStateHolder.getState(), 0L);
        ReportContext reportContext = session.reportContext;
        reportContext.reportQueue.enqueue(new ErrorReportTask(errorEvent, reportContext.urlBuilder,
                reportContext.httpClient, reportContext.logger));
        listenerDispatcher.notifyLoadError(error.code);
    }

    public final void sendEvent(AdEvent event) {
        // Events share the report queue with error reports, so the queue keeps their relative
        // order.
        ReportContext reportContext = session.reportContext;
        reportContext.reportQueue.enqueue(new EventReportTask(event, reportContext.urlBuilder,
                reportContext.httpClient));
    }

    public void show(boolean onClick) {
        // The playback position is read from the view, or is 0, and is stamped on both the
        // redirect event and any error.
        i0 adView = this.player.get();
        int currentTime;
        if (adView != null) {
            currentTime = adView.b();
        } else {
            currentTime = 0;
        }
        LoadedAd loadedAd = currentAd.get();
        if (loadedAd == null) {
            handleViewError(new AdControllerError(ErrorCode.AD_CONTROLLER_LOADED_AD_UNAVAILABLE_ON_CLICK), currentTime);
            return;
        }
        LoadedAd redirectAd = currentAd.get();
        if (redirectAd == null) {
            handleViewError(new AdControllerError(ErrorCode.AD_CONTROLLER_LOADED_AD_UNAVAILABLE_DO_REDIRECT),
                    currentTime);
        } else {
            AdEvent event = buildEvent(TrackingEvent.REDIRECT, currentTime);
            // Records whether the redirect came from a click in the event itself.
            event.enabled = onClick;
            String slotId = redirectAd.slot.slotId;
            // When the flag is set, the listener's click callback is posted before the beacons and
            // the redirect start. The same flag is passed to RedirectTask so it can adjust its own
            // notification.
            boolean notifyFirst = session.clickNotificationFirst.get();
            if (notifyFirst) {
                ListenerDispatcher dispatcher = listenerDispatcher;
                dispatcher.handler.post(new ClickNotification(dispatcher));
            }
            fireBeacons(BeaconType.CLICK_BEACON);
            // The redirect runs on its own thread, so show returns without waiting for it.
            new Thread(new RedirectTask(this, event, redirectAd, notifyFirst)).start();
        }
        // Uses the ad read at the start of the method and reports the click to OMID as a user
        // interaction on omidHandler.
        if (loadedAd.omidSession != null) {
            this.omidHandler.post(new Runnable() {
                @Override
                public void run() {
                    OmidSession session = loadedAd.omidSession;
                    Object mediaEvents = session.mediaEvents;
                    if (mediaEvents != null) {
                        Object interactionType = OmidBridge.clickInteraction;
                        Result<Void> result = OmidBridge.invoke(OmidBridge.mediaAdUserInteraction,
                                void.class, mediaEvents, interactionType);
                        if (!result.isSuccess) {
                            ErrorReporter reporter = session.errorReporter;
                            OmidError error = result.error;
                            reporter.report(error.toString());
                        }
                    }
                }
            });
        }
    }

    @Deprecated
    public void setAdListener(AdListener adListener) {
        // The combined listener is wrapped separately for load and view-event
        // callbacks, and each wrapper is installed only if a dedicated listener has not already
        // been set.
        if (loadListenerSet) {
            Log.println(Log.WARN, TAG,
                    "Do not use both FiveAdListener and FiveAdLoadListener. FiveSDK ignores load callbacks in FiveAdListener.");
        } else {
            ListenerDispatcher dispatcher = listenerDispatcher;
            LoadListenerAdapter loadListenerAdapter = new LoadListenerAdapter(adListener);
            dispatcher.loadListener.set(loadListenerAdapter);
        }
        if (viewEventListenerSet) {
            Log.println(Log.WARN, TAG,
                    "Do not use both FiveAdListener and FiveAdViewEventListener. FiveSDK ignores view callbacks in FiveAdListener.");
        } else {
            ListenerDispatcher dispatcher = listenerDispatcher;
            ViewEventListenerAdapter viewEventListenerAdapter = new ViewEventListenerAdapter(adListener);
            dispatcher.viewEventListener.set(viewEventListenerAdapter);
        }
    }

    public final AdEvent buildEvent(TrackingEvent eventType, long currentTime) {
        // Callers must make sure an ad is loaded first, because currentAd.get() is dereferenced
        // here without a null check.
        DisplayMode displayMode = fullScreenController != null ? DisplayMode.FULL_SCREEN : DisplayMode.NORMAL;
        LoadedAd loadedAd = currentAd.get();
        SoundState soundState = soundStateHolder.getState();
        double maxVisibleRatio = peakVisibleRatio;
        AdDefinition definition = loadedAd.definition;
        AdSlot slot = loadedAd.slot;
        PlacementInfo placement = loadedAd.placement;
        boolean prefetched = loadedAd.prefetched;
        long elapsedTime;
        // Unlike the other fields, elapsedTime is read while holding the loaded ad's monitor.
        synchronized (loadedAd) {
            elapsedTime = loadedAd.elapsedTime;
        }
        return new AdEvent(definition, slot, eventType, displayMode, soundState, placement, prefetched,
                currentTime, elapsedTime, maxVisibleRatio);
    }

    /*
     * Runs a click's redirect on its own thread: reports the REDIRECT event, opens the ad's page, and
     * tells the click listener unless it was told before the redirect.
     */
    public static class RedirectTask implements Runnable {
        public final FiveAdController ad;
        public final AdEvent event;
        public final LoadedAd loadedAd;
        public final boolean notified;

        public RedirectTask(FiveAdController ad, AdEvent event, LoadedAd loadedAd, boolean notified) {
            this.ad = ad;
            this.event = event;
            this.loadedAd = loadedAd;
            this.notified = notified;
        }

        @Override
        public void run() {
            ad.sendEvent(event);
            String url = loadedAd.definition.clickUrl;
            j0 view = ad.creativeView;
            if (url != null && view != null) {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            if (!notified) {
                ad.listenerDispatcher.handler.post(new ClickNotification(ad.listenerDispatcher));
            }
        }
    }
}
