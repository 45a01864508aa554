/*
 * Supplies one optional string, and DefaultStringProvider returns null, so callers must handle a
 * null result.
 */
package ads.vast.media;

public interface TextSource {
    String getText();
}
