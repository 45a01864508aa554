/*
 * Shared icon sizes and margins, converted from dp to pixels once when the class is first loaded,
 * so the density read then stays fixed.
 */
package app.layout;

import app.sdk.core.ui.ads.layout.ViewSize;

public final class LayoutDefaults {
    public static final ViewSize smallSize;
    public static final ViewSize largeSize;
    public static final ViewMargins defaultMargins;

    static {
        // Each size passes the same converted value for both constructor arguments.
        smallSize = new ViewSize(ConstraintAlignmentKt.dpToPx(24), ConstraintAlignmentKt.dpToPx(24));
        largeSize = new ViewSize(ConstraintAlignmentKt.dpToPx(28), ConstraintAlignmentKt.dpToPx(28));
        // Arguments are 10, 30, 10 and 36 dp in ViewMargins' constructor order; at density 2.0
        // that gives 20, 60, 20 and 72 px.
        defaultMargins = new ViewMargins(ConstraintAlignmentKt.dpToPx(10), ConstraintAlignmentKt.dpToPx(30), ConstraintAlignmentKt.dpToPx(10), ConstraintAlignmentKt.dpToPx(36));
        // Computed but never stored.
        ConstraintAlignmentKt.dpToPx(10);
        ConstraintAlignmentKt.dpToPx(30);
        ConstraintAlignmentKt.dpToPx(12);
        ConstraintAlignmentKt.dpToPx(28);
    }

    public static final ViewSize getLargeSize() {
        return largeSize;
    }

    public static final ViewMargins getDefaultMargins() {
        return defaultMargins;
    }

    public static final ViewSize defaultSize() {
        return smallSize;
    }

    public static final ViewMargins defaultMargins() {
        return defaultMargins;
    }

    public static final ViewSize getSmallSize() {
        return smallSize;
    }
}
