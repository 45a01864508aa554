/*
 * An action without arguments that gives a T.
 */
package ads.impression.rx;

public interface Action<T> {
    T invoke();
}
