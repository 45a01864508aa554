/*
 * An arithmetic progression of ints from first towards last by step; IntRange is the step-1 case.
 */
package ogury.core.config.sdk;

public class IntProgressionBase {
    private final int first;
    private final int last;
    private final int step;

    public IntProgressionBase(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public final int getFirst() {
        return first;
    }

    public final int getLast() {
        return last;
    }

    public final int getStep() {
        return step;
    }
}
