/*
 * Immutable pair of an error code and a message, both fixed at construction; toString prints both,
 * e.g. code 3 with message x gives ErrorInfo{3, x}.
 */
package com.xiaomi.gamecenter.sdk.entry;

/**
 * Why the game-center service refused a connection.
 */
public class ErrorInfo {

    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" + code + ", " + message + "}";
    }
}
