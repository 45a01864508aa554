/*
 * Something that can be disposed.
 */
package ads.impression.rx;

public interface Disposable {
    void dispose();
}
