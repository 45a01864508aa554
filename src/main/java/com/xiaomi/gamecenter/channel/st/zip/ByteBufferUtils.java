/*
 * Little-endian slices of a ByteBuffer, as the APK signing-block parser reads them.
 */
package com.xiaomi.gamecenter.channel.st.zip;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBufferUtils {

    /** The bytes [start, end) of source, without moving its position. */
    public static ByteBuffer sliceFromTo(ByteBuffer source, int start, int end) {
        ByteBuffer copy = source.duplicate();
        ((Buffer) copy).limit(end);
        ((Buffer) copy).position(start);
        return copy.slice().order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The next size bytes of source; its position moves past them. */
    public static ByteBuffer readBytes(ByteBuffer source, int size) {
        ByteBuffer result = sliceFromTo(source, source.position(), source.position() + size);
        ((Buffer) source).position(source.position() + size);
        return result;
    }
}
