package com.xiaomi.onetrack.util;

/**
 * The two OneTrack server URLs: the config/key-exchange URL and the upload URL. They hang off one base that the
 * system property {@code onetrack.server} sets; by default it points at this machine.
 */
public class ConfigUtil {
    public static final String SERVER_PROPERTY = "onetrack.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8093";
    private static final ConfigUtil INSTANCE = new ConfigUtil();

    public static ConfigUtil getInstance() {
        return INSTANCE;
    }

    private String base() {
        return System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
    }

    public String getConfigUrl() {
        return base() + "/config";
    }

    public String getUploadUrl() {
        return base() + "/track";
    }
}
