/*
 * Each constant keeps its code, so REAL.cacheKeyType is 2 while its ordinal is 1.
 */
package app.ad.vast.tracking.event.type;

public enum MediaType {
	MOVIE(1),

	REAL(2);

	public final int cacheKeyType;

	MediaType(int cacheKey) {
		this.cacheKeyType = cacheKey;
	}
}
