/*
 * HTTP helper used by the requests here. It opens a POST to baseUrl plus path, writes the body as
 * UTF-8 JSON, and returns the response text only on status 200. Any other status or any exception
 * is logged and turned into null, so callers take null as failure. appBody builds the two fields
 * that identify the game, and several requests start from it.
 */
package com.xiaomi.gamecenter.sdk.protocol;

import com.xiaomi.gamecenter.sdk.log.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a JSON request to the game-center server and returns its answer as text (null on failure).
 * The server's address is a setting: {@link #baseUrl}.
 */
public class ServerClient {

    /**
     * Public and mutable, and read at call time, so changing it sends every later post to the new
     * server.
     */
    public static String baseUrl = "http://127.0.0.1:8480";

    public static String post(String path, JSONObject body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            // Ten-second limits on connecting and on each read, so a stalled server ends in null
            // instead of blocking the caller indefinitely.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Only 200 counts as success; for example, a 201 or 204 is logged and returns null.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.e(Logger.DEF_TAG, path + " answered " + conn.getResponseCode());
                return null;
            }
            // Reads in 4096-byte chunks into a buffer and decodes once at the end, so a multi-byte
            // UTF-8 character split across two chunks still decodes correctly.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) != -1) {
                    buf.write(b, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } catch (Exception e) {
            Logger.e(Logger.DEF_TAG, path + " failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** The request fields that name the game. */
    static JSONObject appBody(String appId, String packageName) {
        // Errors from put are swallowed so that a body is always returned; with Android's
        // org.json, a null argument leaves that key out.
        JSONObject body = new JSONObject();
        try {
            body.put("appId", appId);
            body.put("packageName", packageName);
        } catch (Exception ignored) {
        }
        return body;
    }
}
