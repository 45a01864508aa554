/*
 * Something that releases what it holds on destroy.
 */
package app.ads.vast.core;

public interface Destroyable {
    void destroy();
}
