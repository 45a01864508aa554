/*
 * Supplies the fixed version string built into the code.
 */
package ads.impression.rx;

public final class VersionInfo {

    public static final String getVersion() {
        return "4.3.0-30105";
    }

}
