package app.config;

// Resolves a config asset name: the name is used as given.
public class StringManager {
    public static StringManager instance;

    public static StringManager sharedInstance() {
        if (instance == null) {
            instance = new StringManager();
        }
        return instance;
    }

    public String decode(String name) {
        return name;
    }

    public String decodeWithKey(String name, String key) {
        return decode(name);
    }
}
