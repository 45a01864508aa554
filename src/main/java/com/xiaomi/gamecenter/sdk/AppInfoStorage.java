/*
 * Supplies app details and a small string store through the c interface, using the Context and app
 * key given at construction. c() builds an eight-entry map from those two values, static AppInfo
 * fields and the platform SDK level. b(String), a(String, String) and a(String) read, write and
 * remove strings in private SharedPreferences. Every method except b() and d() first calls
 * PatchProxy, and when the result is marked supported it returns that result instead of running
 * its own body.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;
import com.xiaomi.gamecenter.sdk.robust.c;

import java.util.HashMap;

import protect.strings.encrypted.runtime.decoder.AltStringDecoder;
import protect.strings.encrypted.runtime.decoder.StringDecoder;

public class AppInfoStorage implements c {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String appKey;
    public final Context context;

    public AppInfoStorage(String appKey, Context context) {
        this.appKey = appKey;
        this.context = context;
    }

    @Override
    public String b() {
        return AltStringDecoder.client(new byte[0], 38);
    }

    @Override
    public String a() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 220, new Class[0], String.class);
        // Without a supported proxy result, the string comes from one of two decoded constants,
        // chosen by whether DebugUtils reports debug mode.
        return result.isSupported ? (String) result.result : DebugUtils.isDebugMode() ? StringDecoder.client(new byte[0], 243) : AltStringDecoder.client(new byte[0], 174);
    }

    @Override
    public HashMap<String, String> c() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 221, new Class[0], HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        // The initial capacity of 8 matches the eight entries put below.
        HashMap<String, String> hashMap = new HashMap<>(8);
        hashMap.put(StringDecoder.client(new byte[0], 118), b());
        hashMap.put(StringDecoder.client(new byte[0], 88), this.appKey);
        hashMap.put(AltStringDecoder.client(new byte[0], 89), this.context.getPackageName());
        hashMap.put(StringDecoder.client(new byte[0], 193), AppInfo.getChannelId(this.context));
        hashMap.put(AltStringDecoder.client(new byte[0], 12), AppInfo.sdkStartTime);
        hashMap.put(AltStringDecoder.client(new byte[0], 132), AppInfo.appId);
        hashMap.put(AltStringDecoder.client(new byte[0], 84), AppInfo.oaid);
        // Concatenating the int with a literal turns the SDK level into text, so level 30 becomes
        // "30".
        hashMap.put(StringDecoder.client(new byte[0], 138), Build.VERSION.SDK_INT + "");
        return hashMap;
    }

    @Override
    public String b(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 224, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // If the key has no stored value, this returns null, because null is the default passed to
        // getString.
        return this.context.getSharedPreferences(AltStringDecoder.client(new byte[0], 213), Context.MODE_PRIVATE).getString(key, null);
    }

    @Override
    public void a(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 222, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor edit = this.context.getSharedPreferences(AltStringDecoder.client(new byte[0], 74), Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background, without reporting failure to the caller.
        edit.apply();
    }

    @Override
    public void a(String key) {
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 223, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences.Editor edit = this.context.getSharedPreferences(StringDecoder.client(new byte[0], 6), Context.MODE_PRIVATE).edit();
        // Removing a key that is not present leaves the store unchanged.
        edit.remove(key);
        edit.apply();
    }

    @Override
    public String d() {
        // This always returns null and runs no proxy check first.
        return null;
    }
}
