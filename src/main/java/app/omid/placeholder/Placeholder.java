/*
 * Declares an empty public class whose only member is a no-argument constructor.
 */
package app.omid.placeholder;

public class Placeholder {
    public Placeholder() {
    }
}
