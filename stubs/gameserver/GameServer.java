/*
 * Stand-in for the game's own server (orders, game accounts, reports, cash wallet, invites, PVP, points wall,
 * questionnaires, redeem codes, pushed parameters). The server can't be had here: this one keeps what the game
 * sends in memory and answers every request at once with the request echoed back as JSON, with the fields it keeps
 * under the request's name (the server's own data, such as a word list), so that the callers can post their answers: status 0, but 1 (refused) where a request would grant money, goods or a real name (redeem codes,
 * withdrawals, cash-outs, order consumption, real-name certification), as billing answers unpaid here.
 */
package gameserver;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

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

    private static final Set<String> REFUSED = new HashSet<>(Arrays.asList("useCDKey", "cashMoney", "consumePayOrder",
            "certification", "netCashCustomWithDraw", "netCashGetNewWithDraw", "netCashGetRequireWithDraw",
            "netCashLimitWithdraw", "netCashWithdraw", "netCashWithDrawCoins", "inviteWithDraw", "pvpWithDraw"));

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
            JSONObject kept = new JSONObject(values.containsKey(api) ? values.get(api) : "{}");
            for (Iterator<String> keys = kept.keys(); keys.hasNext(); ) {
                String key = keys.next();
                body.put(key, kept.get(key));
            }
        } catch (JSONException e) {
            return new Reply(1, "{}", e.getMessage());
        }
        return REFUSED.contains(api) ? new Reply(1, body.toString(), "refused") : new Reply(0, body.toString(), "ok");
    }
}
