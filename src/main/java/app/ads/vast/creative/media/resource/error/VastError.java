/*
 * VAST error kinds, each paired with a numeric code: 1xx for loading or parsing the XML, 3xx for
 * wrapper resolution, and 4xx for linear creatives, media files and companions.
 */
package app.ads.vast.creative.media.resource.error;

public enum VastError {
    VastXmlLoadHttpError(100),
    VastXmlParsingError(101),
    VastWrapperError(300),
    VastWrapperTimeout(301),
    VastWrapperLimitError(302),
    VastWrapperNoAdsError(303),
    VastLinearNoCreativeError(400),
    VastLinearError(401),
    VastLinearNotSupportedMediaError(402),
    VastGetCacheDirectoryError(403),
    VastFileEmptyUrlError(404),
    VastFileDownloadHttpError(405),
    VastFileDownloadTimeout(406),
    VastFileDownloadException(407),
    VastCompanionError(408);

    public final int code;

    VastError(int i) {
        this.code = i;
    }
}
