/*
 * Thrown when a file is not a ZIP/APK of the expected layout.
 */
package com.xiaomi.gamecenter.channel.st.zip;

public class ZipFormatException extends Exception {
    public ZipFormatException(String message) {
        super(message);
    }
}
