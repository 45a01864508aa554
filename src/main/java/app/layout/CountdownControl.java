/*
 * Contract whose getViewId supplies the id applyConfig constrains; countdown and click-ratio
 * behaviour is left to implementers.
 */
package app.layout;

import app.ads.vast.creative.media.resource.LifecycleAware;

public interface CountdownControl extends LifecycleAware {
    int getViewId();

    void startCountdown();

    void cancelCountDown();

    void setClickSizeRatioAfterClick();

    void destroy();
}
