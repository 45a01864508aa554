/*
 * Shows a full-screen splash ad for the ad id passed in the launching intent, and offers the user
 * a way out only through a close button that appears after a 15-second countdown. onCreate looks
 * up the ad data by id, builds a SplashAdView from it and gives that view a ViewHost, through
 * which the ad places its content and bottom views in this layout. startCountdown must run after
 * the views are found, because its delayed task and click listener use closeButton and
 * countdownView.
 */
package com.ads.splash;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jh.hhsl.mi.R;
import com.widget.CountdownView;

import app.base.text.codec.strings.StringDecoder;
import app.base.text.codec.strings.SecondaryStringDecoder;
import app.ui.adslot.AdData;
import app.usage.ads.slot.view.SplashAdView;
import app.config.loader.DebugLog;
import app.config.loader.MainThreadHandler;
import ad.view.cache.AdViewManager;
import app.usage.ads.manager.ConnectionType;
import ad.view.cache.ViewHost;

public class SplashAdActivity extends Activity {

    public static final String TAG = SplashAdActivity.class.getSimpleName();

    public SplashAdView adView;

    public LinearLayout contentContainer;

    public ImageView closeButton;

    public LinearLayout bottomContainer;

    public int adId;

    public AdData adItem;

    public CountdownView countdownView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog.logDebug(TAG, StringDecoder.decode(new byte[]{}, 233));
        setContentView(R.layout.d1t);
        // A missing extra yields -1, which the next check treats as no ad, finishing at once
        // before any view is built.
        adId = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, 199), -1);
        if (adId == -1) {
            DebugLog.logDebug(TAG, SecondaryStringDecoder.decode(new byte[]{}, 188));
            finish();
            return;
        }
        // The result is cast to AdData, so an object of another type stored under this id throws
        // ClassCastException here.
        adItem = (AdData) ConnectionType.getInstance().getAd(adId);
        adView = new SplashAdView(this, adItem);

        contentContainer = (LinearLayout) findViewById(R.id.k5);
        bottomContainer = (LinearLayout) findViewById(R.id.f3w);
        countdownView = (CountdownView) findViewById(R.id.yvp);
        closeButton = (ImageView) findViewById(R.id.y_r);
        // showView clears both containers before adding, so repeated calls leave only the latest
        // content view and bottom view.
        adView.setViewHost(new ViewHost() {
            @Override
            public void showView(View view, String label) {
                ViewGroup.LayoutParams contentLp = view.getLayoutParams();
                // Existing layout params are kept; only a view without params gets match-parent in
                // both directions.
                view.setLayoutParams(contentLp == null ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) : contentLp);
                contentContainer.removeAllViews();
                contentContainer.addView(view);

                bottomContainer.removeAllViews();
                bottomContainer.addView(adView.getBottomView());
            }

            @Override
            public Activity getActivity() {
                return SplashAdActivity.this;
            }
        });
        startCountdown();
    }

    @Override
    public void onBackPressed() {
        // disabled
    }

    public final void startCountdown() {
        // the close button only appears once the 15 second countdown is over
        MainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
        }, 15000);
        countdownView.setVisibility(View.VISIBLE);
        // post queues the setup on the view's message queue, so it runs after onCreate returns.
        countdownView.post(new Runnable() {
            @Override
            public void run() {
                countdownView.setTimeLength(15000);
                countdownView.start(15);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The first tap releases the view, destroys the request for this id and clears
                    // adView, so later taps do nothing.
                    if (adView != null) {
                        adView.release();
                        AdViewManager.getInstance().getRequest(adId).destroy();
                        adView = null;
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
