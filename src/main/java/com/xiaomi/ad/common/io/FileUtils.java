/*
 * Static helpers that check, read and write whole files as strings or bytes. writeString appends a
 * decoded suffix, encodes with the platform default charset and passes the result to writeBytes,
 * which overwrites the file and deletes it if writing fails. readFile reads in one pass and
 * returns null on error. Streams are closed through IoUtils.closeQuietly in both paths.
 */
package com.xiaomi.ad.common.io;

import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import strings.protect.runtime.codec.impl.SecondaryStringDecoder;
import strings.protect.runtime.codec.impl.PrimaryStringDecoder;

public final class FileUtils {
    public static final String TAG = PrimaryStringDecoder.decode(new byte[] {-77}, 210);

    public static boolean isFileExists(String filePath) {
        // A null or empty path gives false without touching the file system.
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    public static boolean writeString(String text, File file) {
        if (text == null) {
            return false;
        }
        text = text + PrimaryStringDecoder.decode(new byte[] {0x19}, 19);
        byte[] bytes = text.getBytes();
        return writeBytes(bytes, file);
    }

    public static String readFile(File file) {
        if (file == null) {
            return null;
        }
        String content = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // The buffer is sized from available() and filled by a single read call.
            byte[] bytes = new byte[fis.available()];
            fis.read(bytes);
            // Decodes with the platform default charset, the same one writeString encodes with.
            content = new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return content;
    }

    public static boolean writeBytes(byte[] bytes, File file) {
        if (bytes == null) {
            return false;
        }
        boolean result = true;
        FileOutputStream fos = null;
        try {
            // Opening this way truncates any existing file before writing.
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
        } catch (Exception e) {
            result = false;
            MLog.e(TAG, SecondaryStringDecoder.decode(new byte[] {}, 53), e);
            // Removes a partly written file so that no truncated content is left behind.
            if (file.exists()) {
                file.delete();
            }
        } finally {
            IoUtils.closeQuietly(fos);
        }
        return result;
    }
}
