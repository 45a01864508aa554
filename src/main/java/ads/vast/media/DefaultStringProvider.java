/*
 * A TextSource whose getText always returns null.
 */
package ads.vast.media;

public final class DefaultStringProvider implements TextSource {
    @Override
    public String getText() {
        return null;
    }
}
