/*
 * An immutable value that holds an end time, a start time, an interval and an expired flag, each
 * read through a getter. The five-argument constructor yields an all-default record.
 */
package ogury.core.config.sdk.report;

public final class TimedRecord
{
    public static final Companion companion;
    public final long end;
    public final long start;
    public final long interval;
    public final boolean expired;

    static {
        companion = new Companion((byte) 0);
    }

    /**
     * Arguments are stored as given, with no check that start comes before end or that interval is
     * positive.
     */
    public TimedRecord(final long end, final long start, final long interval, final boolean expired) {
        this.end = end;
        this.start = start;
        this.interval = interval;
        this.expired = expired;
    }

    // Ignores its arguments and uses the default values.
    public TimedRecord(final long end, final long start, final long interval, final boolean expired, final int mask) {
        // Delegating to the four-argument constructor means each final field is still assigned
        // exactly once.
        this(0L, 0L, 0L, false);
    }
    
    public final long getInterval() {
        return this.interval;
    }

    public final long getEnd() {
        return this.end;
    }

    public final boolean isExpired() {
        return this.expired;
    }

    public final long getStart() {
        return this.start;
    }

    public static final class Companion
    {
        public Companion() {
        }

        public Companion(final byte b) {
            this();
        }
    }
}
