/*
 * Tests the editor that keeps a channel tag at the end of an APK's ZIP comment. A missing file or
 * an empty channel makes writeChannel and removeChannel throw, a failing write leaves the archive
 * byte-identical, and the reading paths throw IllegalArgumentException when they open the file.
 * withChannel builds the comment tail that writeChannel lays out, and the last test undoes that
 * tail with restoreCommentLength plus a truncation to show that the original archive comes back.
 */
package com.xiaomi.gamecenter.channel.apksign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.channel.st.zip.ZipEocdTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApkChannelEditorTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writeRejectsMissingInputAndReadRemoveStopAtTheHiddenFileMode() throws Exception {
        File apk = tmp.newFile("a.apk");
        byte[] original = ZipEocdTest.zip(new byte[0]);
        Files.write(apk.toPath(), original);
        File missing = new File(tmp.getRoot(), "missing.apk");

        Exception e = assertThrows(Exception.class, () -> ApkChannelEditor.writeChannel(missing, "xiaomi"));
        // The error message includes the path that was not found.
        assertTrue(e.getMessage().contains(missing.toString()));
        assertThrows(Exception.class, () -> ApkChannelEditor.writeChannel(apk, ""));
        assertThrows(Exception.class, () -> ApkChannelEditor.removeChannel(missing));
        // The AES key is a hidden string: encrypt() finds no 16-byte key, so nothing is written.
        e = assertThrows(Exception.class, () -> ApkChannelEditor.writeChannel(apk, "xiaomi"));
        assertNotNull(e.getCause());
        // The failed write leaves no partial tail: every byte of the archive is unchanged.
        assertArrayEquals(original, Files.readAllBytes(apk.toPath()));
        // The RandomAccessFile mode is a hidden string.
        assertThrows(IllegalArgumentException.class, () -> ApkChannelEditor.readChannel(apk));
        assertThrows(IllegalArgumentException.class, () -> ApkChannelEditor.removeChannel(apk));
        assertThrows(IllegalArgumentException.class,
                () -> ApkChannelEditor.computeFileDigest(apk.getPath(), "SHA-256"));
    }

    @Test
    public void hexToBytesReadsPairsOfDigits() {
        // Each pair of digits, in either case, becomes one byte: "00" is 0, "ff" is -1 as a signed
        // byte and "7F" is 127.
        assertArrayEquals(new byte[] {0, -1, 0x7f}, ApkChannelEditor.hexToBytes("00ff7F"));
        assertArrayEquals(new byte[0], ApkChannelEditor.hexToBytes(""));
        // An odd digit count answers null rather than a partial array.
        assertNull(ApkChannelEditor.hexToBytes("abc"));
    }

    @Test
    public void isValidJarLeavesNoHandleOpen() throws Exception {
        File apk = tmp.newFile("v.apk");
        Files.write(apk.toPath(), ZipEocdTest.zip(new byte[0]));
        // the entry names it looks for are hidden strings (empty here), so no archive is valid
        assertFalse(ApkChannelEditor.isValidJar(apk));
        // Each entry under /proc/self/fd links to a file this process holds open. None may resolve
        // to the APK, which shows isValidJar closed the file even when it answered false.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(apk.getCanonicalPath(), fd.getCanonicalPath());
        }
    }

    /** The file as writeChannel lays it out: [comment][channel][channel length LE16][magic] in the ZIP comment. */
    private static byte[] withChannel(byte[] comment, byte[] channel) throws Exception {
        ByteArrayOutputStream tail = new ByteArrayOutputStream();
        tail.write(comment);
        tail.write(channel);
        // The channel length is stored as two little-endian bytes, so a length of 16 gives {16,
        // 0}.
        tail.write(new byte[] {(byte) channel.length, (byte) (channel.length >> 8)});
        tail.write(ZipMagic.magic);
        // The whole tail goes into the ZIP comment, so the EOCD's comment length covers it.
        return ZipEocdTest.zip(tail.toByteArray());
    }

    @Test
    public void removingAChannelGivesBackTheOriginalComment() throws Exception {
        byte[] channel = new byte[16];
        // One empty and one non-empty comment, so the restored length is checked both at zero and
        // at a real value.
        for (String comment : new String[] {"", "built by ci"}) {
            byte[] commentBytes = comment.getBytes(StandardCharsets.ISO_8859_1);
            File apk = tmp.newFile();
            Files.write(apk.toPath(), withChannel(commentBytes, channel));
            try (RandomAccessFile raf = new RandomAccessFile(apk, "rw")) {
                ApkChannelEditor.restoreCommentLength(raf, channel.length);
                // Past the comment, the tail holds the channel, its two length bytes and a 6-byte
                // magic. For "built by ci" the comment grows from 11 to 35 bytes and 24 bytes are
                // cut here, after restoreCommentLength has set the length field back.
                raf.setLength(apk.length() - (6 + channel.length + 2));
            }
            assertArrayEquals(ZipEocdTest.zip(commentBytes), Files.readAllBytes(apk.toPath()));
            try (ZipFile zip = new ZipFile(apk)) {
                // ZipFile reports an empty comment as null.
                assertEquals(comment.isEmpty() ? null : comment, zip.getComment());
                // The entry still resolves, so the central directory offset is intact after the
                // cut.
                assertNotNull(zip.getEntry("a.txt"));
            }
        }
    }
}
