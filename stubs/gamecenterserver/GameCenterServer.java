/*
 * Stand-in for the Xiaomi game center's server, which ServerClient posts to at ServerClient.baseUrl (a setting). The
 * server can't be had here: this is a plain HTTP server on this machine. Each path answers what answers.json beside
 * this file gives for it (init: no crash notice; fault: none; one ordinary notice; real name: 407, not verified, so the
 * anti-addiction check starts; reward: none); a path the file doesn't name answers 404; a test may put other answers.
 * The orders reported to /sdk/order are kept in memory.
 */
package gamecenterserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class GameCenterServer {
    /** The data file, read from the working directory (the project's root). */
    private static final String DATA = "stubs/gamecenterserver/answers.json";

    /** What each path answers: the data file's; a test may put others. */
    public final Map<String, String> answers = new ConcurrentHashMap<>();
    /** The last request each path was sent. */
    public final Map<String, JSONObject> requests = new ConcurrentHashMap<>();
    /** The orders reported, as they came. */
    public final List<JSONObject> orders = new CopyOnWriteArrayList<>();
    private final HttpServer http;

    /** Listens at the host and port that baseUrl names (port 0: a free port, see {@link #port()}). */
    public static GameCenterServer start(String baseUrl) throws IOException, JSONException {
        URI address = URI.create(baseUrl);
        GameCenterServer server = new GameCenterServer(
                HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0));
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA)), StandardCharsets.UTF_8));
        for (Iterator<String> paths = data.keys(); paths.hasNext(); ) {
            String path = paths.next();
            server.answers.put(path, data.get(path).toString());
        }
        server.http.start();
        return server;
    }

    private GameCenterServer(HttpServer http) {
        this.http = http;
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String answer = answers.get(path);
            int code = answer == null ? 404 : 200;
            try (InputStream in = exchange.getRequestBody()) {
                JSONObject request = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                requests.put(path, request);
                if (path.equals("/sdk/order")) {
                    orders.add(request);
                }
                System.out.println("GameCenterServer\t" + path + "\t" + request + "\t" + code + " " + answer);
            } catch (JSONException e) {
                answer = null;
                code = 400;
            }
            byte[] out = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }
}
