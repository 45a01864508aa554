/*
 * Declares a single yes-or-no test that implementers answer through check().
 */
package ads.vast.media;

public interface ConditionCheck {
    boolean check();
}
