/*
 * Models an outcome that is either a Success carrying a value of type R or a Failure carrying an
 * error of type E; the two nested classes are the only subclasses defined here.
 */
package ads.vast.media;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Outcome<R, E> {

    public static final class Failure<R, E> extends Outcome<R, E> {
        /**
         * Read directly, since Failure defines no getter.
         */
        public final E error;

        public Failure(E error) {
            super(null);
            this.error = error;
        }
    }

    public static final class Success<R, E> extends Outcome<R, E> {
        public final R value;

        public Success(R value) {
            super(null);
            this.value = value;
        }

        public final R getValue() {
            return this.value;
        }
    }

    public Outcome() {
    }

    /**
     * Lets subclasses chain through the marker constructor; the marker is ignored.
     */
    public Outcome(DefaultConstructorMarker marker) {
        this();
    }
}
