/*
 * Tests the ZIP end-of-central-directory helpers against archives written by ZipOutputStream. zip
 * builds a one-entry archive with chosen comment bytes and is shared with the channel and
 * signature tests; read saves bytes to a temporary file and locates the record. The checks cover
 * finding the record under empty, short and maximum-length comments, and following its fields back
 * to the central directory. They also cover writing the offset field relative to the buffer
 * position and spotting a ZIP64 locator just before the record.
 */
package com.xiaomi.gamecenter.channel.st.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.xiaomi.gamecenter.channel.apksign.EocdRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipEocdTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A one-entry ZIP whose comment is the given bytes. */
    public static byte[] zip(byte[] comment) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ISO-8859-1 maps each byte to one character and back, so arbitrary comment bytes, such as
        // a channel tail, pass through setComment unchanged.
        ZipOutputStream zip = new ZipOutputStream(out, StandardCharsets.ISO_8859_1);
        zip.putNextEntry(new ZipEntry("a.txt"));
        zip.write("hello".getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.setComment(new String(comment, StandardCharsets.ISO_8859_1));
        zip.close();
        return out.toByteArray();
    }

    private EocdRecord read(byte[] data) throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), data);
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            return ZipEocd.readCentralDirectory(raf);
        }
    }

    @Test
    public void findsTheEocdWithEmptyShortAndLongestCommentAndReadsTheCentralDirectory() throws Exception {
        // 65535 is the largest value the 16-bit comment length can hold, so the search must reach
        // that far back.
        for (int commentLength : new int[] {0, 10, 65535}) {
            byte[] comment = new byte[commentLength];
            Arrays.fill(comment, (byte) 'c');
            byte[] data = zip(comment);
            EocdRecord record = read(data);
            // The record is 22 bytes plus its comment, so with a 10-byte comment it starts 32
            // bytes before the end.
            long eocdOffset = data.length - 22 - commentLength;
            assertEquals(eocdOffset, (long) record.getOffset());
            assertEquals(22 + commentLength, record.getBuffer().remaining());
            long cdOffset = ZipEocd.readCentralDirectoryOffset(record.getBuffer());
            // The central directory ends exactly where the record starts.
            assertEquals(eocdOffset, cdOffset + ZipEocd.readCentralDirectorySize(record.getBuffer()));
            // This is the central directory file header signature.
            assertEquals(0x02014b50, ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt((int) cdOffset));
            assertEquals(commentLength, ZipEocd.readUnsignedShort(record.getBuffer(), 20));
        }
        // 21 bytes can't hold a record, and 100 zero bytes contain no signature.
        assertNull(read(new byte[21]));
        assertNull(read(new byte[100]));
    }

    @Test
    public void setCentralDirectoryOffsetWritesTheFieldOfTheRecordAtThePosition() {
        ByteBuffer buffer = ByteBuffer.allocate(4 + 22).order(ByteOrder.LITTLE_ENDIAN);
        // The record starts at position 4, so fields are read relative to the position, not from
        // index 0.
        buffer.position(4);
        ZipEocd.setCentralDirectoryOffset(buffer, 0xfffffffeL);
        assertEquals(0xfffffffeL, ZipEocd.readCentralDirectoryOffset(buffer));
        // The same bits read as a signed int are -2; read back as unsigned, the value is not
        // sign-extended.
        assertEquals(-2, buffer.getInt(4 + 16));
        assertThrows(IllegalArgumentException.class, () -> ZipEocd.setCentralDirectoryOffset(buffer, -1));
        assertThrows(IllegalArgumentException.class,
                () -> ZipEocd.readCentralDirectoryOffset(ByteBuffer.allocate(22)));
    }

    @Test
    public void seesAZip64LocatorRightBeforeTheEocd() throws Exception {
        File f = tmp.newFile();
        Files.write(f.toPath(), zip(new byte[0]));
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            long eocdOffset = ZipEocd.readCentralDirectory(raf).getOffset();
            assertFalse(ZipEocd.hasZip64EndLocator(raf, eocdOffset));
            // At offset 19 there is no room for the 20-byte locator before the record.
            assertFalse(ZipEocd.hasZip64EndLocator(raf, 19));
            raf.seek(eocdOffset - 20);
            // Only the locator signature is written, 20 bytes before the record, over the end of
            // the central directory.
            raf.write(new byte[] {0x50, 0x4b, 0x06, 0x07});
            assertTrue(ZipEocd.hasZip64EndLocator(raf, eocdOffset));
        }
    }
}
