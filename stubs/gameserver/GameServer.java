/*
 * Stand-in for the game's own server (orders, game accounts, reports, cash wallet, invites, PVP, points wall,
 * questionnaires, redeem codes, pushed parameters). The server can't be had here: this one keeps what the game
 * sends in memory and answers every request at once with status 0 and the request echoed back as JSON, so that
 * the callers can post their answers.
 */
package gameserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameServer {
    private static final GameServer INSTANCE = new GameServer();

    /** One answer: status 0 is success, data the reply's JSON, message a short text. */
    public static final class Reply {
        public final int status;
        public final String data;
        public final String message;

        Reply(int status, String data, String message) {
            this.status = status;
            this.data = data;
            this.message = message;
        }
    }

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, String> urls = new HashMap<>();

    public static GameServer getInstance() {
        return INSTANCE;
    }

    public synchronized void setUrl(String name, String url) {
        urls.put(name, url);
    }

    public synchronized String getUrl(String name) {
        return urls.get(name);
    }

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    public synchronized Reply request(String api, Object... params) {
        JSONObject body = new JSONObject();
        try {
            body.put("api", api);
            JSONArray array = new JSONArray();
            for (Object param : params) {
                array.put(param instanceof Map ? new JSONObject((Map<?, ?>) param) : param);
            }
            body.put("params", array);
        } catch (JSONException e) {
            return new Reply(1, "{}", e.getMessage());
        }
        return new Reply(0, body.toString(), "ok");
    }
}
