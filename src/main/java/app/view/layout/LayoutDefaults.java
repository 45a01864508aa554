/*
 * Fallbacks of ViewLayoutStyle for an unset maximum width (no limit) and minimum height (none).
 */
package app.view.layout;

public final class LayoutDefaults {
    public static final Integer instance = Integer.MAX_VALUE;
    public static final Integer timer = 0;

    private LayoutDefaults() {
    }
}
