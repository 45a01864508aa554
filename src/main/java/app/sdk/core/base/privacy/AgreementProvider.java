package app.sdk.core.base.privacy;

import android.app.Activity;
import android.text.TextUtils;

import app.remoteconfig.PromoManager;

// The agreement settings of the publishing config: which kind of gate to show and the
// pages of the user agreement, privacy policy and child policy. Each page setting lists
// one address per company, separated by commas; the company index picks one.
public class AgreementProvider {
    public static final String KEY_TYPE = "agreement_type";
    public static final String KEY_USER_AGREEMENT = "user_agreement";
    public static final String KEY_PRIVACY_POLICY = "privacy_policy";
    public static final String KEY_CHILD_POLICY = "child_policy";
    public static AgreementProvider provider;

    public static synchronized AgreementProvider getProvider() {
        if (provider == null) {
            provider = new AgreementProvider();
        }
        return provider;
    }

    // 2 to 6, or -1 when not set.
    public int agreementType() {
        return PromoManager.getInstance().getConfigInt(KEY_TYPE, -1);
    }

    public void openUserAgreement(Activity activity, int companyIndex) {
        openPage(activity, KEY_USER_AGREEMENT, companyIndex);
    }

    public void openPrivacyPolicy(Activity activity, int companyIndex) {
        openPage(activity, KEY_PRIVACY_POLICY, companyIndex);
    }

    public void openChildPolicy(Activity activity, int companyIndex) {
        openPage(activity, KEY_CHILD_POLICY, companyIndex);
    }

    public String getPageUrl(String key, int companyIndex) {
        String[] urls = PromoManager.getInstance().getConfigString(key).split(",");
        String url = companyIndex >= 0 && companyIndex < urls.length ? urls[companyIndex] : urls[0];
        return url.trim();
    }

    public void openPage(Activity activity, String key, int companyIndex) {
        String url = getPageUrl(key, companyIndex);
        if (!TextUtils.isEmpty(url)) {
            PromoManager.getInstance().showDialog(activity, url);
        }
    }
}
