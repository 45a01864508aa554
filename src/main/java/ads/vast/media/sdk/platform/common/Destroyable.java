/*
 * Something that releases what it holds on destroy.
 */
package ads.vast.media.sdk.platform.common;

public interface Destroyable {
    void destroy();
}
