package com.obnetor;

import android.util.Log;

import sdkcore.common.util.text.codec.StringDecoder;

// The native library behind these methods is absent: each native method is a plain stand-in
// with an empty body.
public class rocixl {

    private static LogCallback callback;

    public interface LogCallback {
        void onLog(int level, String tag, String message);
    }

    public static void setCallback(LogCallback cb) {
        callback = cb;
    }

    public static void sDQHZzObAhxOb(int level, String tag, String message) {
        if (callback != null) {
            callback.onLog(level, tag, message);
        } else {
            Log.e(StringDecoder.decode(new byte[]{}, 67),
                StringDecoder.decode(new byte[]{}, 165));
        }
    }

    public static void PNAYfOvgouinbgHBB() {
    }

    public static void RtbSnPNAmZTNPRfQHCuh() {
    }

    public static void TATX() {
    }

    public static void UWkCWgrIMeKZ(int first, int second) {
    }

    public static void iFXfqg(int first, int second) {
    }

    public static void lJNgEbB() {
    }

    public static void rlLccUjkMHmUAYY(String first, String second, String third, String fourth) {
    }

    public static void toNrruczWJz() {
    }

    public static void uMEmVh(int value) {
    }

    public static void xSjxMmojKpeu(int first, float second) {
    }

    public static void BAMMhUfMUIBv(int value) {
    }


}
