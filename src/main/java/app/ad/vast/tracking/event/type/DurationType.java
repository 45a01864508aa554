/*
 * Codes 1 to 3 are stored in cacheKeyType, so MOVIE_POSITION reads 3 while its ordinal is 2.
 */
package app.ad.vast.tracking.event.type;

public enum DurationType {
    ACCUMULATION(1),

    SUCCESSION(2),

    MOVIE_POSITION(3);

    public final int cacheKeyType;

    DurationType(int cacheKey) {
        this.cacheKeyType = cacheKey;
    }
}
