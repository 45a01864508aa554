/*
 * Holds one static LogCallback, routes log calls to it, and declares native entry points with no
 * Java body.
 */
package com.obnetor;

import android.util.Log;

import sdkcore.common.util.text.codec.StringDecoder;

public class rocixl {

    private static LogCallback callback;

    public interface LogCallback {
        void onLog(int level, String tag, String message);
    }

    public static void setCallback(LogCallback cb) {
        callback = cb;
    }

    /**
     * Forwards level, tag and message unchanged to the callback from setCallback; without one, the
     * arguments are dropped and a fixed error line goes to Log.e.
     */
    public static void sDQHZzObAhxOb(int level, String tag, String message) {
        if (callback != null) {
            callback.onLog(level, tag, message);
        } else {
            Log.e(StringDecoder.decode(new byte[]{}, 67),
                StringDecoder.decode(new byte[]{}, 165));
        }
    }

    /**
     * These JNI methods need their native library loaded, for example by System.loadLibrary,
     * before any call, or an UnsatisfiedLinkError is thrown.
     */
    public static native void PNAYfOvgouinbgHBB();

    public static native void RtbSnPNAmZTNPRfQHCuh();

    public static native void TATX();

    public static native void UWkCWgrIMeKZ(int first, int second);

    public static native void iFXfqg(int first, int second);

    public static native void lJNgEbB();

    public static native void rlLccUjkMHmUAYY(String first, String second, String third, String fourth);

    public static native void toNrruczWJz();

    public static native void uMEmVh(int value);

    public static native void xSjxMmojKpeu(int first, float second);

    public static native void BAMMhUfMUIBv(int value);


}
