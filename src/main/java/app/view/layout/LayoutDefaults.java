/*
 * Fallbacks of ViewLayoutStyle for an unset maximum width (no limit) and minimum height (none).
 */
package app.view.layout;

public final class LayoutDefaults {
    public static final Integer MAX_WIDTH = Integer.MAX_VALUE;
    public static final Integer MIN_HEIGHT = 0;

    private LayoutDefaults() {
    }
}
