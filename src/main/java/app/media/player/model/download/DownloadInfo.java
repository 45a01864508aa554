/*
 * A VAST error to report: its code (the [ERRORCODE] macro).
 */
package app.media.player.model.download;

public class DownloadInfo {
    public final int code;

    public DownloadInfo(int code) {
        this.code = code;
    }
}
