/*
 * One sound setting: on, off, or not given.
 */
package app.ads.display.core.sound;

public enum SoundSetting {
    UNSPECIFIED,
    ENABLED,
    DISABLED
}
