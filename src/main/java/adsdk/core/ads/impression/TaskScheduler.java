/*
 * Queues loaded ads for display, each with the request factory and settings it was loaded with;
 * poll() takes the oldest.
 */
package adsdk.core.ads.impression;

import java.util.ArrayDeque;
import java.util.List;
import org.json.JSONObject;

public final class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();

    public final ArrayDeque<JSONObject> pending = new ArrayDeque<>();

    public synchronized void schedule(List<JSONObject> ads, RequestFactory dispatcher, AdSettings settings) {
        pending.addAll(ads);
    }

    public synchronized JSONObject poll() {
        return pending.poll();
    }
}
