package app.cache.ui.ui.message;

// Hands the game's minimum player age to the one who waits for it (RealNameAuthManager).
public class AccountApi {
    public static AccountApi instance;
    public IntCallback callback;

    public static synchronized AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    public void setCallback(IntCallback callback) {
        this.callback = callback;
    }

    public void onMinAge(int minAge) {
        if (callback != null) {
            callback.onResult(minAge);
        }
    }

    public interface IntCallback {
        void onResult(int minAge);
    }
}
