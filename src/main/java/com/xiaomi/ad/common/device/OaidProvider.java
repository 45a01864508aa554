/*
 * Obtains an OAID string once per process by reflectively creating an instance of a class named by
 * a decoded string and calling a decoded method that takes a Context, then caches the result in a
 * preference store. getInstance builds the singleton lazily with double-checked locking. The
 * constructor must resolve the class, instance and method before loadOaid runs, because loadOaid
 * relies on them. A stored preference value skips the reflective call on later launches, and a
 * decoded marker value is turned into null for callers.
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.common.util.PreferenceStore;

import java.lang.reflect.Method;

import strings.protect.runtime.codec.impl.SecondaryStringDecoder;
import strings.protect.runtime.codec.impl.PrimaryStringDecoder;

public class OaidProvider {
    public static final String SETTINGS_NAME = null;
    public static final String PROPERTY_KEY = null;
    public static final String LOG_TAG = null;
    public static final String CLASS_NAME = null;

    /**
     * Declared volatile so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public static volatile OaidProvider instance;
    public Object providerObject;
    public Class<?> providerClass;
    public Method getOaidMethod;
    public String oaid;
    public PreferenceStore storage;

    public OaidProvider(Context context) {
        String className = PrimaryStringDecoder.decode(new byte[] {}, 234);
        try {
            this.providerClass = Class.forName(className);
            // On any failure these fields stay null; findMethod then returns null because its
            // exception is caught too, and invokeOaidMethod takes its fallback path.
            this.providerObject = ((Class<?>) this.providerClass).newInstance();
        } catch (Exception e) {
        }
        this.getOaidMethod = findMethod(this.providerClass, PrimaryStringDecoder.decode(new byte[] {}, 221), Context.class);
        this.oaid = loadOaid(context);
    }

    private Method findMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        Method method = null;
        try {
            method = clazz.getMethod(name, parameterTypes);
        } catch (Exception e) {
        }
        return method;
    }

    public static OaidProvider getInstance(Context context) {
        // The first Context passed decides the cached value; later calls ignore their argument.
        if (instance == null) {
            synchronized (OaidProvider.class) {
                if (instance == null) {
                    instance = new OaidProvider(context);
                }
            }
        }
        return instance;
    }

    private PreferenceStore getStorage(Context context) {
        if (this.storage == null) {
            // Built lazily on first use and bound to the application context.
            this.storage = new PreferenceStore(context.getApplicationContext(), SecondaryStringDecoder.decode(new byte[] {}, 14));
        }
        return this.storage;
    }

    private String loadOaid(Context context) {
        if (context == null) {
            return null;
        }

        // Value is cached in preferences; only resolved via reflection when nothing is stored yet
        String localOaid = getStorage(context).getString(PrimaryStringDecoder.decode(new byte[] {}, 206), null);
        if (localOaid == null) {
            // Only a missing entry triggers the reflective call, and whatever it returns,
            // including a fallback string, is stored.
            localOaid = invokeOaidMethod(context, this.getOaidMethod);
            getStorage(context).putString(SecondaryStringDecoder.decode(new byte[] {}, 81), localOaid);
        }
        // A value equal to this decoded marker is reported as null.
        if (TextUtils.equals(localOaid, SecondaryStringDecoder.decode(new byte[] {}, 100))) {
            return null;
        }
        return localOaid;
    }

    private String invokeOaidMethod(Context context, Method method) {
        // Without an instance or a method, a decoded fallback string is returned instead of
        // attempting the call.
        if (this.providerObject == null || method == null) {
            return SecondaryStringDecoder.decode(new byte[] {}, 0);
        }
        try {
            Object object = method.invoke(this.providerObject, context);
            // A non-String result, including null, falls through to the fallback string below.
            if ((object instanceof String)) {
                return (String) object;
            }
        } catch (Exception e) {
            MLog.e(SecondaryStringDecoder.decode(new byte[] {}, 246), SecondaryStringDecoder.decode(new byte[] {}, 159), e);
        }
        return SecondaryStringDecoder.decode(new byte[] {}, 228);
    }

    public String getOaid() {
        return this.oaid;
    }
}
