/*
 * On/off state of a dismissable overlay; DismissTask switches it off.
 */
package app.media.player.model.download;

public class Settings2 {
    public boolean enabled;
}
