/*
 * A base type for two kinds of request, each a nested final subclass built through the marker
 * constructor. Position carries two millisecond longs and compares, hashes and prints by both of
 * them. Progress keeps its percentage and does not override equals, so two Progress instances are equal
 * only when they are the same object. The base constructors add no state.
 */
package app.ads.vast.creative.media.resource.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ReportRequest {
    public static final class Progress extends ReportRequest {
        public final long percentage;

        public Progress(long percentage) {
            super((DefaultConstructorMarker) null);
            this.percentage = percentage;
        }
    }

    public static final class Position extends ReportRequest {
        public final long currentPositionMillis;
        public final long totalDurationMillis;

        public Position(long currentPositionMillis, long totalDurationMillis) {
            super((DefaultConstructorMarker) null);
            this.currentPositionMillis = currentPositionMillis;
            this.totalDurationMillis = totalDurationMillis;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Position)) return false;
            Position other = (Position) obj;
            if (this.currentPositionMillis != other.currentPositionMillis) return false;
            if (this.totalDurationMillis != other.totalDurationMillis) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // For small non-negative values, Long.hashCode returns the value itself. For example,
            // positions 5000 and 10000 give 5000*31+10000 = 165000.
            return (Long.hashCode(this.currentPositionMillis) * 31) + Long.hashCode(this.totalDurationMillis);
        }

        @Override
        public String toString() {
            return "Position(currentPositionMillis=" + this.currentPositionMillis + ", totalDurationMillis=" + this.totalDurationMillis + ")";
        }

        public final long getCurrentPositionMillis() { return this.currentPositionMillis; }

        public final long getTotalDurationMillis() { return this.totalDurationMillis; }
    }

    public ReportRequest() {}

    /**
     * The marker is never read. This constructor only forwards to the no-argument one, which is
     * why subclasses can pass null.
     */
    public ReportRequest(DefaultConstructorMarker marker) {
        this();
    }
}
