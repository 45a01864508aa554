package app.core.callback;

// Hears a social agent's answer; null when no agent of the asked type is loaded.
public interface Callback {
    void onSettings(Settings2 settings);
}
