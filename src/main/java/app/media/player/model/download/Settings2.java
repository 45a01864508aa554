/*
 * The beacon URI templates of an ad, with [PLACEHOLDER] macros.
 */
package app.media.player.model.download;

import java.util.ArrayList;
import java.util.List;

public class Settings2 {
    public final List<String> uris = new ArrayList<>();
}
