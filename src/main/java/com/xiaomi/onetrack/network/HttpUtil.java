/*
 * Static HTTP helpers built on HttpURLConnection, with every connection bounded by the shared
 * connect and read timeouts. uploadBytes posts a raw byte array with headers drawn from
 * ConfigManager and AppContext. submit and fetch both funnel into request, which turns a parameter
 * map into an encoded query via buildQuery and, optionally, a digest from sign. That query goes
 * either onto the URL or into the body. isReachable probes a URL, following redirects by hand.
 * Most failures are logged and surface as a null result or a boolean rather than as a thrown
 * exception.
 */
package com.xiaomi.onetrack.network;

import android.text.TextUtils;

import com.xiaomi.onetrack.crypto.HashUtils;
import com.xiaomi.onetrack.crypto.ConfigManager;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.f.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.StringDecoder.AppInitializer.Encoded.Payload.BaseActivity;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;

public class HttpUtil {
  private static String TAG = BaseActivity.decode(new byte[] {}, 216);

  private static final String ENCODED_TEXT_246 = BaseActivity.decode(new byte[] {}, 246);
  private static final String ENCODED_TEXT_42 = BaseActivity.decode(new byte[] {}, 42);

  private static final String ENCODED_TEXT_43 = StringDecoder.client(new byte[] {}, 43);
  private static final String ENCODED_TEXT_3 = BaseActivity.decode(new byte[] {}, 3);

  private static final String ENCODED_TEXT_34 = BaseActivity.decode(new byte[] {}, 34);
  private static final String ENCODED_TEXT_84 = StringDecoder.client(new byte[] {}, 84);
  /**
   * Applied to every connection opened here, so a stalled server blocks a caller for at most about
   * 10 s to connect plus 15 s per read.
   */
  public static final int CONNECT_TIMEOUT_MS = 10000;
  public static final int READ_TIMEOUT_MS = 15000;
  /**
   * Number of redirect hops isReachable follows before giving up and reporting the target as
   * reachable.
   */
  private static final int MAX_REDIRECTS = 3;

  public static final String ENCODED_TEXT_117 = StringDecoder.client(new byte[] {}, 117);
  public static final String ENCODED_TEXT_175 =
      BaseActivity.decode(new byte[] {}, 175);
  public static final String ENCODED_TEXT_133 = BaseActivity.decode(new byte[] {}, 133);
  public static final String ENCODED_TEXT_66 = BaseActivity.decode(new byte[] {}, 66);
  public static final String ENCODED_TEXT_158 =
      BaseActivity.decode(new byte[] {}, 158);

  /**
   * Only static members exist, so instances are never needed.
   */
  private HttpUtil() {}

  /**
   * Returns the response body as text, or null when an IOException occurs. A null bytes array
   * fails in the log call before the try, and other runtime failures propagate.
   */
  public static String uploadBytes(String url, byte[] bytes) throws IOException {
    Logger2.debug(
        TAG,
        StringDecoder.client(new byte[] {}, 162)
            + url
            + StringDecoder.client(new byte[] {}, 106)
            + bytes.length);
    HttpURLConnection connection = null;
    InputStream inputStream = null;
    OutputStream os = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
      connection.setReadTimeout(READ_TIMEOUT_MS);
      connection.setDoOutput(true);
      connection.setRequestMethod(StringDecoder.client(new byte[] {}, 43));
      connection.setRequestProperty(
          StringDecoder.client(new byte[] {}, 97),
          StringDecoder.client(new byte[] {}, 137));

      // Needs at least two server addresses configured, otherwise the array index throws outside
      // the IOException handler.
      String destination = ConfigManager.getInstance().getServerAddresses()[1];
      connection.setRequestProperty(BaseActivity.decode(new byte[] {}, 130), destination);
      connection.setRequestProperty(
          StringDecoder.client(new byte[] {}, 156), Long.toString(System.currentTimeMillis()));
      connection.setRequestProperty(
          BaseActivity.decode(new byte[] {}, 12),
          NetworkUtils.getNetType(AppContext.getContext()).toString());
      connection.setRequestProperty(
          BaseActivity.decode(new byte[] {}, 97), AppContext.getHeaderValue());
      connection.setRequestProperty(
          BaseActivity.decode(new byte[] {}, 138),
          BaseActivity.decode(new byte[] {}, 215));

      Logger2.debug(TAG, BaseActivity.decode(new byte[] {}, 66) + destination);
      // The body must be fully written and flushed before getResponseCode, which is what actually
      // sends the request.
      os = connection.getOutputStream();
      os.write(bytes, 0, bytes.length);
      os.flush();

      final int status = connection.getResponseCode();
      // HttpURLConnection throws from getInputStream for status 400 or higher, so error responses
      // end in the catch and yield null.
      inputStream = connection.getInputStream();
      byte[] responseBytes = IoUtils.readFully(inputStream);

      Logger2.debug(
          TAG, String.format(BaseActivity.decode(new byte[] {}, 123), url, status));
      return new String(responseBytes, BaseActivity.decode(new byte[] {}, 217));
    } catch (IOException e) {
      Logger2.error(
          TAG, String.format(BaseActivity.decode(new byte[] {}, 139), url, e.getMessage()));
    } finally {
      // Streams are closed before disconnecting. Each helper call is made even if the matching
      // open never happened and the reference is still null.
      IoUtils.closeQuietly(inputStream);
      IoUtils.closeQuietly(os);
      IoUtils.disconnect(connection);
    }
    return null;
  }

  /**
   * 将key-value的参数形成字符串对象
   */
  private static String buildQuery(Map<String, String> params, boolean shouldSign) {
    StringBuilder query = new StringBuilder();
    try {
      // Keys that are null or empty are skipped. The separator is added only once something has
      // been written, so the first kept pair has no leading separator.
      for (Map.Entry<String, String> entry : params.entrySet()) {
        if (TextUtils.isEmpty(entry.getKey())) {
          continue;
        }
        if (query.length() > 0) {
          query.append(
              StringDecoder.client(new byte[] {}, 241));
        }
        query.append(
            URLEncoder.encode(
                entry.getKey(),
                BaseActivity.decode(new byte[] {}, 106)));
        query.append(StringDecoder.client(new byte[] {}, 18));
        // A null value is replaced by a fixed string before encoding, so a null value still
        // produces a pair.
        query.append(
            URLEncoder.encode(
                entry.getValue() == null
                    ? StringDecoder.client(new byte[] {}, 229)
                    : entry.getValue(),
                StringDecoder.client(new byte[] {}, 89)));
      }

      if (shouldSign) {
        // The digest is computed over the raw params map, not over the encoded query, and is
        // appended as one more pair under a fixed key.
        final String token = sign(params);
        if (query.length() > 0) {
          query.append(BaseActivity.decode(new byte[] {}, 202));
        }
        query.append(
            URLEncoder.encode(
                StringDecoder.client(new byte[] {}, 218),
                StringDecoder.client(new byte[] {}, 236)));
        query.append(BaseActivity.decode(new byte[] {}, 173));
        query.append(URLEncoder.encode(token, StringDecoder.client(new byte[] {}, 74)));
      }
    } catch (UnsupportedEncodingException e) {
      // On an encoding failure, the partial query built so far is returned.
      Logger2.error(TAG, BaseActivity.decode(new byte[] {}, 219));
    }
    return query.toString();
  }

  /**
   * 为请求参数按照key值按照ascii顺序从小到大排序后拼接，并在字符串尾部追加固定后缀后生成摘要
   */
  public static String sign(Map<String, String> params) {
    // With null params, the digest covers only the fixed suffix.
    StringBuilder builder = new StringBuilder();
    if (params != null) {
      List<String> keys = new ArrayList<>(params.keySet());
      // Natural String order compares UTF-16 code units. For {b=2, a=1}, the text hashed is "a1b2"
      // plus the suffix.
      Collections.sort(keys);
      for (String key : keys) {
        if (TextUtils.isEmpty(key)) {
          continue;
        }
        builder.append(key);
        // Key and value are joined with no separator. A null value is appended as the text "null",
        // unlike buildQuery's substitute.
        builder.append(params.get(key));
      }
    }
    builder.append(StringDecoder.client(new byte[] {}, 144));
    String sign = HashUtils.digestHex(builder.toString());
    return sign;
  }

  public static String submit(String urlStr, Map<String, String> params) throws IOException {
    // Signs by default. The declared IOException never arrives, because request catches every
    // exception and returns null.
    return submit(urlStr, params, true);
  }

  public static String submit(String urlStr, Map<String, String> params, boolean shouldSign)
      throws IOException {
    return request(
        StringDecoder.client(new byte[] {}, 29),
        urlStr,
        params,
        shouldSign);
  }

  /**
   * Returns true for an empty target, for any status outside the 3xx and 5xx classes, and after
   * three redirects. It returns false for 5xx or most other failures.
   */
  public static boolean isReachable(String targetUrl) {
    if (TextUtils.isEmpty(targetUrl)) {
      Logger2.debug(TAG, StringDecoder.client(new byte[] {}, 201));
      return true;
    }
    int retry = 0;
    int status = 0;
    String url = targetUrl;
    HttpURLConnection connection = null;
    try {
      while (true) {
        if (retry >= MAX_REDIRECTS) {
          Logger2.debug(
              TAG, StringDecoder.client(new byte[] {}, 29));
          return true;
        }
        // Skipped on the first pass because status starts at 0. Afterwards, the next URL is read
        // from a header of the previous redirect response.
        if (status / 100 == 3) { // 3**: follow the redirect target
          retry++;
          url = connection.getHeaderField(StringDecoder.client(new byte[] {}, 65));
          Logger2.debug(
              TAG,
              StringDecoder.client(new byte[] {}, 209) + url);
        }
        // Automatic redirects are turned off so that each hop is counted against MAX_REDIRECTS.
        // Example: three 302 responses in a row raise retry to 3, and the next pass returns true.
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod(BaseActivity.decode(new byte[] {}, 178));
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        status = connection.getResponseCode();
        Logger2.debug(
            TAG,
            BaseActivity.decode(new byte[] {}, 50)
                + url
                + BaseActivity.decode(new byte[] {}, 182)
                + status);
        // A status of -1 (no valid HTTP response) gives -1 / 100 = 0, so it is treated as
        // reachable.
        if (status / 100 != 5 && status / 100 != 3) {
          // reachable
          return true;
        }
        if (status / 100 != 3) {
          return false;
        }
      }
    } catch (ProtocolException e) {
      // A protocol error whose message contains a specific fixed text still counts as reachable.
      // Any other protocol error counts as unreachable.
      if (!TextUtils.isEmpty(e.getMessage())
          && e.getMessage()
              .contains(StringDecoder.client(new byte[] {}, 20))) {
        Logger2.debug(TAG, BaseActivity.decode(new byte[] {}, 132));
        // reachable
        return true;
      }
      return false;
    } catch (Exception e) {
      Logger2.error(
          TAG, StringDecoder.client(new byte[] {}, 58) + e.getMessage());
      return false;
    } finally {
      try {
        // Wrapped so that a failure during disconnect cannot override the value already being
        // returned.
        IoUtils.disconnect(connection);
      } catch (Exception e) {
      }
    }
  }

  public static String fetch(String urlStr) throws IOException {
    // With no params, no query is built, and the URL is used exactly as given.
    return fetch(urlStr, null, false);
  }

  public static String fetch(String urlStr, Map<String, String> params) throws IOException {
    return fetch(urlStr, params, true);
  }

  public static String fetch(String urlStr, Map<String, String> params, boolean shouldSign)
      throws IOException {
    return request(
        BaseActivity.decode(new byte[] {}, 12),
        urlStr,
        params,
        shouldSign);
  }

  /**
   * The result is null on any exception, including HTTP error statuses and encoding failures.
   */
  private static String request(
      String method, String urlStr, Map<String, String> params, boolean shouldSign) {
    HttpURLConnection connection = null;
    InputStream is = null;
    OutputStream os = null;
    String result = null;
    try {
      String payload = null;
      if (params != null) {
        payload = buildQuery(params, shouldSign);
      }

      String requestUrl = urlStr;
      // For one method constant, the encoded query is appended to the URL after a fixed separator.
      // For the other, it is sent as the body.
      if (StringDecoder.client(new byte[] {}, 136)
              .equals(method)
          && payload != null) {
        requestUrl =
            urlStr + StringDecoder.client(new byte[] {}, 234) + payload;
      }
      connection = (HttpURLConnection) new URL(requestUrl).openConnection();
      connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
      connection.setReadTimeout(READ_TIMEOUT_MS);

      if (BaseActivity.decode(new byte[] {}, 168)
          .equals(method)) {
        connection.setRequestMethod(BaseActivity.decode(new byte[] {}, 77));
      } else if (StringDecoder.client(new byte[] {}, 170)
          .equals(method)) {
        // With no params, no body is written, and no explicit request method is set on this
        // branch.
        if (payload != null) {
          connection.setRequestMethod(StringDecoder.client(new byte[] {}, 6));
          connection.setRequestProperty(
              StringDecoder.client(new byte[] {}, 46),
              BaseActivity.decode(new byte[] {}, 138));
          connection.setDoOutput(true);
          byte[] postData = payload.getBytes(BaseActivity.decode(new byte[] {}, 52));
          os = connection.getOutputStream();
          os.write(postData, 0, postData.length);
          os.flush();
        }
      }

      // For the body branch, the output is flushed before this call triggers the exchange.
      final int status = connection.getResponseCode();
      is = connection.getInputStream();

      byte[] bytes = IoUtils.readFully(is);
      Logger2.debug(
          TAG,
          String.format(BaseActivity.decode(new byte[] {}, 254), urlStr, status));
      result = new String(bytes, StringDecoder.client(new byte[] {}, 76));

    } catch (Exception e) {
      // All exceptions are caught here, so callers see only a null result.
      Logger2.error(
          TAG, StringDecoder.client(new byte[] {}, 24), e);
    } finally {
      IoUtils.closeQuietly(is);
      IoUtils.closeQuietly(os);
      IoUtils.disconnect(connection);
    }
    return result;
  }
}
