package app.core.callback;

// Hears one text value (the WX app id).
public interface StringCallback {
    void onResult(String value);
}
