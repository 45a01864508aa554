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

    public AppCore cacheKeyType;
    public int adHolder;
    public int stringType;
    public String pageEntryType;
    public List<String> listener;
    public List<String> loaderType;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Companion)) return false;
        Companion other = (Companion) obj;
        // Intrinsics.areEqual treats two nulls as equal, so equals also accepts null fields.
        if (!Intrinsics.areEqual(this.cacheKeyType, other.cacheKeyType)) return false;
        if (this.adHolder != other.adHolder) return false;
        if (this.stringType != other.stringType) return false;
        if (!Intrinsics.areEqual(this.pageEntryType, other.pageEntryType)) return false;
        if (!Intrinsics.areEqual(this.listener, other.listener)) return false;
        if (!Intrinsics.areEqual(this.loaderType, other.loaderType)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Only pageEntryType is null-checked here, where null adds 0, so cacheKeyType, listener
        // and loaderType must be non-null before hashing. Each step multiplies the running value
        // by 31 and then adds the next field's hash.
        int result = ((((((this.cacheKeyType.hashCode() * 31) + this.adHolder) * 31) + this.stringType) * 31) + (this.pageEntryType == null ? 0 : this.pageEntryType.hashCode())) * 31;
        result = (result + this.listener.hashCode()) * 31;
        result += this.loaderType.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Companion(resource=" + this.cacheKeyType + ", widthPx=" + this.adHolder + ", heightPx=" + this.stringType + ", clickThroughUrl=" + this.pageEntryType + ", clickTracking=" + this.listener + ", creativeViewTracking=" + this.loaderType + ")";
    }

    public final int getAdHolder() { return this.adHolder; }

    public final int getStringType() { return this.stringType; }

    public final AppCore getCacheKeyType() { return this.cacheKeyType; }
}
