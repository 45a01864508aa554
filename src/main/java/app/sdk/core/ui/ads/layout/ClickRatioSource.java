/*
 * Holds a required float ratio plus an optional boxed ratio for use after a click, where null
 * means none was given. Equality runs both fields through Intrinsics.areEqual, the hash
 * mixes the float's bit pattern with the boxed value's hash, and toString prints both fields.
 */
package app.sdk.core.ui.ads.layout;

import kotlin.jvm.internal.Intrinsics;

public final class ClickRatioSource {

    public final float value;

    public final Float valueAfterClick;

    // Default-argument constructor: when flag 2 is set in mask, valueAfterClick falls back to null.
    public ClickRatioSource(float value, Float valueAfterClick, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Only bit 2 of mask is read and the marker is ignored, so mask 2 discards any given
        // valueAfterClick and leaves it null.
        this(value, (mask & 2) != 0 ? null : valueAfterClick);
    }

    public ClickRatioSource(float value, Float valueAfterClick) {
        this.value = value;
        this.valueAfterClick = valueAfterClick;
    }

    public final float getValue() {
        return this.value;
    }

    public final Float getValueAfterClick() {
        return this.valueAfterClick;
    }

    public final float getSizeRatio() {
        return this.value;
    }

    public final Float getRatio() {
        return this.valueAfterClick;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickRatioSource)) {
            return false;
        }
        ClickRatioSource clickRatioSource = (ClickRatioSource) obj;
        if (!Intrinsics.areEqual((Object) this.value, clickRatioSource.value)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.valueAfterClick, clickRatioSource.valueAfterClick);
    }

    public int hashCode() {
        // A null valueAfterClick adds 0; value 1.0f has bits 1065353216, and times 31 this wraps
        // to -1333788672, which is the whole hash when valueAfterClick is null.
        return (Float.floatToIntBits(this.value) * 31) + (this.valueAfterClick == null ? 0 : this.valueAfterClick.hashCode());
    }

    public String toString() {
        return "ViewClickRatio(value=" + this.value + ", valueAfterClick=" + this.valueAfterClick + ")";
    }
}
