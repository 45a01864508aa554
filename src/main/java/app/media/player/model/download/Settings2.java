/*
 * Ad settings as their users read them: the on/off state of a dismissable overlay (DismissTask switches
 * it off) and the beacon URI templates of an ad, with [PLACEHOLDER] macros.
 */
package app.media.player.model.download;

import java.util.ArrayList;
import java.util.List;

public class Settings2 {
    public boolean enabled;
    public final List<String> uris = new ArrayList<>();
}
