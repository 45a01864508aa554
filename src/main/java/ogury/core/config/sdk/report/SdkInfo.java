/*
 * Identity of the SDK whose crashes are reported: its name and version go into every report.
 */
package ogury.core.config.sdk.report;

public final class SdkInfo {
    public final String sdkName;
    public final String sdkVersion;

    public SdkInfo(String sdkName, String sdkVersion) {
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
    }
}
