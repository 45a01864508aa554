/*
 * Thrown when a file is not a ZIP/APK of the expected layout.
 */
package com.xiaomi.gamecenter.channel.st.zip;

public class SignatureException extends Exception {
    public SignatureException(String message) {
        super(message);
    }
}
