/*
 * A callback that takes a T and gives an R.
 */
package ads.impression.rx;

public interface Callback<T, R> {
    R invoke(T value);
}
