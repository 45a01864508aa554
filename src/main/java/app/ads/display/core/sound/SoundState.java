/*
 * Sound settings of the app, the ad, the device and the default; the first one given, in that
 * order, decides whether sound is on.
 */
package app.ads.display.core.sound;

public class SoundState {
    public final SoundSetting appSetting;
    public final SoundSetting adSetting;
    public final SoundSetting deviceSetting;
    public final SoundSetting defaultSetting;

    public SoundState(SoundSetting appSetting, SoundSetting adSetting, SoundSetting deviceSetting,
            SoundSetting defaultSetting) {
        this.appSetting = appSetting;
        this.adSetting = adSetting;
        this.deviceSetting = deviceSetting;
        this.defaultSetting = defaultSetting;
    }

    public boolean isSoundEnabled() {
        for (SoundSetting setting : new SoundSetting[]{appSetting, adSetting, deviceSetting}) {
            if (setting != SoundSetting.UNSPECIFIED) {
                return setting == SoundSetting.ENABLED;
            }
        }
        return defaultSetting == SoundSetting.ENABLED;
    }
}
