/*
 * Stand-in for the IAB OMID SDK (LINE partner build, not served by Maven Central), reached by
 * app.omid.bridge.OmidBridge through reflection. It only keeps the state the calls set.
 */
package com.iab.omid.library.linecorp1.adsession;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public final class AdSession {
    public final AdSessionConfiguration configuration;
    public final AdSessionContext context;
    public View adView;
    public final List<View> obstructions = new ArrayList<>();
    public final List<String> obstructionReasons = new ArrayList<>();
    public boolean started;
    public boolean finished;
    public int impressions;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        return new AdSession(configuration, context);
    }

    public void registerAdView(View view) {
        adView = view;
    }

    public void addFriendlyObstruction(View view, FriendlyObstructionPurpose purpose, String reason) {
        obstructions.add(view);
        obstructionReasons.add(reason);
    }

    public void start() {
        started = true;
    }

    public void finish() {
        finished = true;
    }
}
