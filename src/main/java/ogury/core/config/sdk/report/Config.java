/*
 * Report configuration built from the SDK identity.
 */
package ogury.core.config.sdk.report;

public final class Config {
    public final AccountApi sdkInfo;

    public Config(AccountApi sdkInfo) {
        this.sdkInfo = sdkInfo;
    }
}
