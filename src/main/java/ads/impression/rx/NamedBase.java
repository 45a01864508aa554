/*
 * Base of named settings: keeps the name.
 */
package ads.impression.rx;

public class NamedBase {
    public final String name;

    public NamedBase(String name, byte unused) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
