/*
 * Keeps the user's accept or reject answer in a private SharedPreferences file so it lasts across
 * launches. get() lazily creates one shared instance, accept() and reject() overwrite the stored
 * int, and isAccepted() reads it back.
 */
package app.agreement;

import android.content.Context;
import android.content.SharedPreferences;

// The user's answer to the privacy/age agreement, kept across launches. The gate screen
// (AgeGateActivity) records accept or reject and then tells the callback.
public class PrivacyAgreement {
    public static final String FILE = "privacy_agreement";
    public static final String KEY_STATE = "state";
    public static final int ACCEPTED = 1;
    public static final int REJECTED = 2;
    public static PrivacyAgreement instance;

    public final SharedPreferences prefs;
    public Callback callback;

    public PrivacyAgreement(Context context) {
        // The application context is used so the instance kept in the static field does not hold
        // on to the caller's Activity.
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized PrivacyAgreement get(Context context) {
        if (instance == null) {
            instance = new PrivacyAgreement(context);
        }
        return instance;
    }

    public void accept() {
        // apply() writes to disk in the background but updates the in-memory map at once, so a
        // following isAccepted() already sees the new answer.
        prefs.edit().putInt(KEY_STATE, ACCEPTED).apply();
    }

    public void reject() {
        prefs.edit().putInt(KEY_STATE, REJECTED).apply();
    }

    public boolean isAccepted() {
        // Nothing stored reads as 0, so an unanswered prompt and a rejection both count as not
        // accepted.
        return prefs.getInt(KEY_STATE, 0) == ACCEPTED;
    }

    public interface Callback {
        void onAccepted();

        void onRejected();
    }
}
