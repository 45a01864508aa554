/*
 * A named setting with an optional string value.
 */
package ads.impression.rx;

public final class NamedSetting extends NamedBase {
    public final String value;

    public NamedSetting(String name) {
        // With the one-argument form, the value is null.
        this(name, null);
    }

    public NamedSetting(String name, String value) {
        super(name, (byte) 0);
        Preconditions.assertNotNullParameter(name, "name");
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
