/*
 * Stand-in for Meituan Robust's patch-loader configuration contract, as the SDK's AppInfoStorage
 * implements it: a() the patch URL, b() a tag, c() the request parameters, b(k)/a(k, v)/a(k) a
 * key-value store, d() a local patch path.
 */
package com.xiaomi.gamecenter.sdk.robust;

import java.util.HashMap;

public interface c {
    String a();

    String b();

    HashMap<String, String> c();

    String b(String key);

    void a(String key, String value);

    void a(String key);

    String d();
}
