/*
 * Supplies the user agent to send with ad requests.
 */
package ads.vast.media;

public interface UserAgentSource {
    String getUserAgent();
}
