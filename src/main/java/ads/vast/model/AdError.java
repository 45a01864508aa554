/*
 * Errors of the VAST creative pipeline; VastFileError lists those of the creative file download.
 */
package ads.vast.model;

public abstract class AdError {
    public enum VastFileError {
        VastGetCacheDirectoryError,
        VastFileEmptyUrlError,
        VastFileDownloadHttpError,
        VastFileDownloadTimeout,
        VastFileDownloadException
    }
}
