/*
 * Stream helpers: readStream drains an InputStream into a byte array, toHexString renders bytes as
 * concatenated lowercase hex, and closeQuietly closes any Closeable while swallowing errors.
 * readStream calls closeQuietly on both of its streams, whether it succeeds or fails.
 */
package com.xiaomi.ad.common.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

import strings.protect.runtime.codec.impl.PrimaryStringDecoder;

public final class IoUtils {

    /**
     * 读取流并返回二进制数据
     * @param inputStream {@link InputStream}
     * @return binary data, or null on failure
     */
    public static byte[] readStream(InputStream inputStream) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int count;
        byte[] buffer = new byte[8192];
        try {
            // The loop stops at -1 for end of stream, and also on a read that returns 0 bytes.
            while ((count = inputStream.read(buffer, 0, buffer.length)) > 0) {
                baos.write(buffer, 0, count);
            }
            // The finally block still runs after the array is copied, so both streams are closed
            // on success as well.
            return baos.toByteArray();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(baos);
        }
        return null;
    }

    /**
     * 将内容转化为Hex表现形式
     * @param bytes binary data, may be null
     * @return hex string, never null
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, giving ff rather than
            // the sign-extended ffffffff.
            String h = Integer.toHexString(b & 0xFF);
            // Single-digit results, such as a for the byte 0x0a, are prefixed with the decoded
            // string until they are two characters long.
            while (h.length() < 2) {
                h = PrimaryStringDecoder.decode(new byte[] {-16}, 192) + h;
            }
            hex.append(h);
        }
        return hex.toString();
    }

    /**
     * 关闭流
     * @param closeable {@link Closeable}
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
