/*
 * Contract exposing an integer view id and two no-argument icon display callbacks.
 */
package app.sdk.core.ui.ads.layout;

public interface AppConfig {

    int getViewId();
    void showPrimaryIcon();
    void showSecondaryIcon();
}
