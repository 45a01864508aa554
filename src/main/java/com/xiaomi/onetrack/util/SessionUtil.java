/*
 * Creates one random UUID when the class loads, so every caller in the same process gets the same
 * session id until the process ends.
 */
package com.xiaomi.onetrack.util;

import java.util.UUID;

/**
 * One session id per process start.
 */
public class SessionUtil {
    private static final SessionUtil INSTANCE = new SessionUtil();
    private final String sessionId = UUID.randomUUID().toString();

    public static SessionUtil getInstance() {
        return INSTANCE;
    }

    public String getSessionId() {
        return sessionId;
    }
}
