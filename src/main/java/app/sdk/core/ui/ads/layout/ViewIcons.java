/*
 * Holds an immutable pair of integer icon values, primary and secondary, with value equality, a
 * matching hash and a readable string form.
 */
package app.sdk.core.ui.ads.layout;

public final class ViewIcons {

    public final int primary;
    public final int secondary;

    // Default-argument constructor: when flag 2 is set in mask, the secondary icon falls back to -1.
    public ViewIcons(int primary, int secondary, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The marker argument is never read; only bit 2 of mask matters, so mask 3 with secondary
        // 5 gives -1, while mask 1 keeps 5.
        this(primary, (mask & 2) != 0 ? -1 : secondary);
    }

    public ViewIcons(int primary, int secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public final int getPrimary() {
        return this.primary;
    }

    public final int getIconRes() {
        return this.primary;
    }

    public final int getSecondary() {
        return this.secondary;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewIcons)) {
            return false;
        }
        ViewIcons viewIcons = (ViewIcons) obj;
        if (this.primary != viewIcons.primary) {
            return false;
        }
        return this.secondary == viewIcons.secondary;
    }

    public int hashCode() {
        // Both fields feed the hash, so equal pairs hash alike; primary 2 and secondary 3 give 65,
        // and large values wrap silently on int overflow.
        return (this.primary * 31) + this.secondary;
    }

    public String toString() {
        return "ViewIcons(primary=" + this.primary + ", secondary=" + this.secondary + ")";
    }
}
