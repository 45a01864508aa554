/*
 * Converts between seconds and milliseconds by a factor of 1000.
 */
package app.layout;

public final class TimeUnitsKt {

    public static final long toMillis(int value) {
        // The long literal makes the product long, so a large int cannot overflow.
        return value * 1000L;
    }

    public static final long toSeconds(long value) {
        return value / 1000L;
    }
}
