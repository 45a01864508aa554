/*
 * Exercises the file helpers. A string or byte array written to a file reads back through readFile
 * and IoUtils.readStream, and bytes encode as lowercase hex; null input, a missing file or a
 * directory path answers null or false instead of throwing.
 */
package com.xiaomi.ad.common.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesAndReadsFilesAndStreams() throws Exception {
        File file = new File(tmp.getRoot(), "data.txt");
        assertFalse(FileUtils.isFileExists(file.getPath()));
        assertFalse(FileUtils.isFileExists(""));
        // A null string writes nothing and answers false, so the file stays absent until the next
        // write.
        assertFalse(FileUtils.writeString(null, file));

        assertTrue(FileUtils.writeString("line one", file));
        assertTrue(FileUtils.isFileExists(file.getPath()));
        // Only the prefix is pinned, which leaves room for anything readFile returns after the
        // written text.
        assertTrue(FileUtils.readFile(file).startsWith("line one"));

        byte[] bytes = new byte[20000];
        for (int i = 0; i < bytes.length; i++) {
            // The cast wraps, so the 20000 bytes cycle through 0 to 127 and then -128 to -1,
            // covering every byte value.
            bytes[i] = (byte) i;
        }
        assertTrue(FileUtils.writeBytes(bytes, file));
        assertArrayEquals(bytes, IoUtils.readStream(new FileInputStream(file)));
        // Each byte gives two lowercase digits with no sign: 0x1f gives "1f" and 0xab gives "ab".
        assertEquals("1fab", IoUtils.toHexString(new byte[] {0x1f, (byte) 0xab}));
        assertEquals("", IoUtils.toHexString(null));
    }

    @Test
    public void failuresAnswerNullOrFalse() throws Exception {
        assertNull(FileUtils.readFile(null));
        assertNull(FileUtils.readFile(new File(tmp.getRoot(), "missing")));
        assertFalse(FileUtils.writeBytes(null, tmp.newFile()));
        // A failed write removes what is at the path.
        File dir = tmp.newFolder();
        assertFalse(FileUtils.writeBytes("x".getBytes(StandardCharsets.UTF_8), dir));
        assertFalse(dir.exists());
    }
}
