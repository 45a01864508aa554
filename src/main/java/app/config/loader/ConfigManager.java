package app.config.loader;

// Counters kept in the app's key-value store: the launch number of this process (id)
// and how many counted events have been reported so far.
public class ConfigManager {
    public static final String KEY_LAUNCH = "config_launch_id";
    public static final String KEY_EVENTS = "config_event_count";
    public static ConfigManager instance;
    public int id;

    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
            instance.id = MmkvStore.getInt(KEY_LAUNCH, 0) + 1;
            MmkvStore.putInt(KEY_LAUNCH, instance.id);
        }
        return instance;
    }

    public int getId() {
        return id;
    }

    public synchronized int getEventCount() {
        int count = MmkvStore.getInt(KEY_EVENTS, 0) + 1;
        MmkvStore.putInt(KEY_EVENTS, count);
        return count;
    }
}
