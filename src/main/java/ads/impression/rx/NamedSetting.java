/*
 * A named setting with an optional string value.
 */
package ads.impression.rx;

public final class NamedSetting extends NamedBase {
    public final String value;

    public NamedSetting(String str) {
        // With the one-argument form, the value is null.
        this(str, null);
    }

    public NamedSetting(String str, String str2) {
        super(str, (byte) 0);
        Preconditions.assertNotNullParameter(str, "name");
        this.value = str2;
    }

    public final String getValue() {
        return this.value;
    }
}
