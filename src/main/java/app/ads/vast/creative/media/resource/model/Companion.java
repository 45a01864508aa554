/*
 * A value holder for an AppCore, two ints, a String and two String lists, with equality, hashing
 * and text built from all six fields. equals and hashCode use the same fields, so two instances
 * that are equal also hash alike. toString labels the fields, in order, as resource, widthPx,
 * heightPx, clickThroughUrl, clickTracking and creativeViewTracking. The fields are public and
 * mutable, so changing one after an instance is stored in a hash-based collection changes its
 * hash.
 */
package app.ads.vast.creative.media.resource.model;

import java.util.List;

import app.ads.vast.creative.media.resource.error.AppCore;

import kotlin.jvm.internal.Intrinsics;

public final class Companion {

    public AppCore resource;
    public int widthPx;
    public int heightPx;
    public String clickThroughUrl;
    public List<String> clickTracking;
    public List<String> creativeViewTracking;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Companion)) return false;
        Companion other = (Companion) obj;
        // Intrinsics.areEqual treats two nulls as equal, so equals also accepts null fields.
        if (!Intrinsics.areEqual(this.resource, other.resource)) return false;
        if (this.widthPx != other.widthPx) return false;
        if (this.heightPx != other.heightPx) return false;
        if (!Intrinsics.areEqual(this.clickThroughUrl, other.clickThroughUrl)) return false;
        if (!Intrinsics.areEqual(this.clickTracking, other.clickTracking)) return false;
        if (!Intrinsics.areEqual(this.creativeViewTracking, other.creativeViewTracking)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Only clickThroughUrl is null-checked here, where null adds 0, so resource, clickTracking
        // and creativeViewTracking must be non-null before hashing. Each step multiplies the running value
        // by 31 and then adds the next field's hash.
        int result = ((((((this.resource.hashCode() * 31) + this.widthPx) * 31) + this.heightPx) * 31) + (this.clickThroughUrl == null ? 0 : this.clickThroughUrl.hashCode())) * 31;
        result = (result + this.clickTracking.hashCode()) * 31;
        result += this.creativeViewTracking.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Companion(resource=" + this.resource + ", widthPx=" + this.widthPx + ", heightPx=" + this.heightPx + ", clickThroughUrl=" + this.clickThroughUrl + ", clickTracking=" + this.clickTracking + ", creativeViewTracking=" + this.creativeViewTracking + ")";
    }

    public final int getWidthPx() { return this.widthPx; }

    public final int getHeightPx() { return this.heightPx; }

    public final AppCore getResource() { return this.resource; }
}
