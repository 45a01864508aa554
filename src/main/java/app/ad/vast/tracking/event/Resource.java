/*
 * Value type describing a cached resource, with equals and hashCode built over the same five
 * fields so that equal instances hash alike and can act as set or map keys. Both methods assume
 * url is non-null, while cacheKey may be null on either side.
 */
package app.ad.vast.tracking.event;

/**
 * A resource to be cached.
 */
public class Resource {

    /**
     * The url of the resource.
     */
    public String url;

    /**
     * If true, this resource should be cached permanently.
     */
    public boolean permanent;

    /**
     * The width of the resource.
     */
    public int width;

    /**
     * The height of the resource.
     */
    public int height;

    public String cacheKey;

    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        // Using instanceof lets an instance of a Resource subclass compare equal to a plain Resource.
        if (!(o instanceof Resource)) return false;

        Resource other = (Resource) o;

        if (!url.equals(other.url)) return false; // url is non-null

        // cacheKey is allowed to be null
        if (cacheKey == null && other.cacheKey == null) {
            // do nothing, ok
        } else if (cacheKey == null || other.cacheKey == null) {
            // one of them is null, but the other is not
            return false;
        } else {
            // both are non-null, so compare the values
            if (!cacheKey.equals(other.cacheKey)) return false;
        }

        // Reached only once url and cacheKey agree; the remaining primitives compare with ==.
        return permanent == other.permanent
                && width == other.width
                && height == other.height;
    }

    @Override
    public int hashCode() {
        // Starts from 31 plus the url hash, then folds in each field as 31*result+value, with a
        // null cacheKey counting as 0 and permanent as 1 or 0. For a url hash h, a null cacheKey,
        // permanent false, width 2 and height 3, the result is ((((31+h)*31)*31)*31+2)*31+3, and int
        // overflow simply wraps.
        int result = 31 + url.hashCode();
        result = 31 * result + ((cacheKey == null) ? 0 : cacheKey.hashCode());
        result = 31 * result + (permanent ? 1 : 0);
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public String toString() {
        // cacheKey is left out of the text.
        return "Resource{" +
                ", url='" + url + '\'' +
                ", isPermanent=" + permanent +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
