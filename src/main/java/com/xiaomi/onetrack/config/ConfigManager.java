package com.xiaomi.onetrack.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Upload intervals by priority (index priority + 1). None is configured here, so {@link TrackConfig} uses its
 * default interval.
 */
public class ConfigManager {
    private static final List<Integer> UPLOAD_INTERVALS = new ArrayList<>();

    public static List<Integer> getUploadIntervals() {
        return UPLOAD_INTERVALS;
    }
}
