/*
 * Finds and reads the end-of-central-directory record of a ZIP file, and edits fields inside that
 * record. readCentralDirectory reads a tail of the file into a little-endian buffer, and
 * findEocdOffset scans it backwards for the record. The buffer is then sliced at the record's
 * first byte and passed to EocdRecord.parse along with the record's absolute file offset. The
 * buffer helpers read or write fields relative to the buffer's current position, so callers must
 * pass a little-endian buffer positioned at the record's first byte. hasZip64EndLocator looks for
 * the fixed-size Zip64 locator that sits directly before the record.
 */
package com.xiaomi.gamecenter.channel.st.zip;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import com.xiaomi.gamecenter.channel.apksign.EocdRecord;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;

public abstract class ZipEocd {
    /**
     * Compared using a little-endian getInt, so it matches the signature bytes in the order they
     * appear on disk.
     */
    static final int SIGNATURE = 0x06054b50;
    // Zip64 EOCD locator signature as read big-endian by RandomAccessFile.readInt()
    static final int LOCATOR_SIGNATURE = 0x504b0607;
    /**
     * The comment length field is 16 bits wide, so at most 65535 comment bytes can follow the
     * record.
     */
    private static final int MAX_COMMENT_LENGTH = (1 << 16) - 1;
    /**
     * Fixed part of the record, from the signature through the comment length field, not counting
     * the comment itself.
     */
    private static final int SIZE = 22;

    private static int findEocdOffset(ByteBuffer eocdBuf) {
        checkLittleEndian(eocdBuf);
        int capacity = eocdBuf.capacity();
        if (capacity < SIZE) {
            return -1;
        }
        // Latest start a record could have, which is the case of an empty comment; for example, a
        // capacity of 30 gives 8.
        int maxCommentStart = capacity - SIZE;
        // Earliest start worth checking: at most 65535 bytes before the latest start, and never
        // below 0.
        int expectedEocdStart = maxCommentStart - Math.min(maxCommentStart, MAX_COMMENT_LENGTH);
        // Scan backwards for the EOCD signature whose comment length field
        // matches the number of bytes following the record.
        for (int eocdStart = maxCommentStart; eocdStart >= expectedEocdStart; eocdStart--) {
            if (eocdBuf.getInt(eocdStart) != SIGNATURE) {
                continue;
            }
            // Rejects signature bytes that happen to sit inside a comment. In a 30-byte buffer, a
            // record at 5 must declare a 3-byte comment, because 8 - 5 = 3.
            if (readUnsignedShort(eocdBuf, eocdStart + 20) != (maxCommentStart - eocdStart)) {
                continue;
            }
            return eocdStart;
        }
        return -1;
    }

    private static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 193));
        }
    }

    public static void setCentralDirectoryOffset(ByteBuffer eocdBuf, long offset) {
        checkLittleEndian(eocdBuf);
        int position = eocdBuf.position();
        int centralDirectoryOffsetPosition = position + 16;
        // The field holds an unsigned 32-bit value, so any offset outside 0..0xffffffff is
        // rejected.
        if ((offset < 0) || (offset > 0xffffffffL)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 133) + offset);
        }
        // This is an absolute put, so the buffer's position does not change.
        eocdBuf.putInt(centralDirectoryOffsetPosition, (int) offset);
    }

    public static long readCentralDirectoryOffset(ByteBuffer eocdBuffer) {
        checkLittleEndian(eocdBuffer);
        return readUnsignedInt(eocdBuffer, eocdBuffer.position() + 16);
    }

    private static long readUnsignedInt(ByteBuffer buffer, int offset) {
        return buffer.getInt(offset) & 0xffffffffL;
    }

    public static int readUnsignedShort(ByteBuffer buffer, int position) {
        return buffer.getShort(position) & 0xffff;
    }

    public static EocdRecord readCentralDirectory(RandomAccessFile file) throws IOException {
        if (file.length() < SIZE) {
            return null;
        }
        // The first attempt assumes there is no comment and reads only 22 bytes. The wider read of
        // up to 65557 bytes happens only if that attempt fails.
        EocdRecord eocdRecord = ZipEocd.searchEocd(file, 0);
        if (eocdRecord != null) {
            return eocdRecord;
        }
        return ZipEocd.searchEocd(file, MAX_COMMENT_LENGTH);
    }


    private static EocdRecord searchEocd(RandomAccessFile zip, int maxCommentSize) throws IOException {
        if (maxCommentSize < 0 || maxCommentSize > MAX_COMMENT_LENGTH)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 23) + maxCommentSize);
        long fileLength = zip.length();
        if (fileLength < SIZE)
            return null;

        // Comment can be 0...65K - the size field is 2 bytes
        // 结构体最小长度 + 注释
        int scanLimit = SIZE + (int) Math.min(maxCommentSize, fileLength - SIZE);
        // 从文件尾部开始读取scanLimit个字节
        ByteBuffer buffer = ByteBuffer.allocate(scanLimit);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // File offset of the first buffered byte. For a 100-byte file with a maximum comment of
        // 65535, scanLimit is 22 + 78 = 100, so this is 0 and the whole file is read.
        long deltaLength = fileLength - buffer.capacity();
        zip.seek(deltaLength);

        // 将zip文件尾部的scanLimit个字节保存到buffer中，假设一定可以取全EOCD结构体
        zip.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        int eocdStart = ZipEocd.findEocdOffset(buffer);
        if (eocdStart == -1) {
            return null;
        }
        ((Buffer) buffer).position(eocdStart);
        // The slice starts at the record, so the parser sees field offsets counted from 0. A new
        // slice defaults to big-endian, which is why the order is set again on the next line.
        ByteBuffer eocdBuffer = buffer.slice();
        eocdBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // read eocd
        return EocdRecord.parse(eocdBuffer, deltaLength + eocdStart);
    }

    public static long readCentralDirectorySize(ByteBuffer eocdBuf) {
        checkLittleEndian(eocdBuf);
        // The central directory size is the unsigned 32-bit field at offset 12 of the record.
        return readUnsignedInt(eocdBuf, eocdBuf.position() + 12);
    }


    public static final boolean hasZip64EndLocator(RandomAccessFile raf, long eocdOffset) throws IOException {
        // The Zip64 locator is 20 bytes long (signature, disk number, 8-byte offset, disk count)
        // and ends exactly where the record begins. The method returns false when the record
        // starts too early in the file to have one before it.
        long locOffset = eocdOffset - (4 + 8 + 4 + 4);
        if (locOffset < 0) {
            return false;
        }
        raf.seek(locOffset);
        return raf.readInt() == LOCATOR_SIGNATURE;
    }
}
