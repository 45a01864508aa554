/*
 * Report configuration built from the SDK identity.
 */
package ogury.core.config.sdk.report;

public final class Config {
    public final SdkInfo sdkInfo;

    public Config(SdkInfo sdkInfo) {
        this.sdkInfo = sdkInfo;
    }
}
