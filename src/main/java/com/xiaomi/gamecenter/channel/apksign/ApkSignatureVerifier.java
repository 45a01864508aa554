/*
 * Computes a hex digest of an APK file as though the pair with id 1296648281 were absent from the
 * block stored just before the central directory. computeDigest locates the EOCD and central
 * directory through ZipEocd, checks the 24-byte footer and size fields of that block, and splits
 * the block into id-keyed pairs with parsePairs. It then rebuilds the block without that pair
 * using encodePairs. Finally it streams the file through a MessageDigest, swapping in the rebuilt
 * block and a shifted central directory offset. The constructor only stores the buffers and
 * offsets it is given.
 */
package com.xiaomi.gamecenter.channel.apksign;

import com.xiaomi.gamecenter.channel.apksign.util.HexCodec;
import com.xiaomi.gamecenter.channel.st.zip.ByteBufferUtils;
import com.xiaomi.gamecenter.channel.st.zip.SignatureException;
import com.xiaomi.gamecenter.channel.st.zip.ZipEocd;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;

import strings.hidden.u8975u77d8u77d8u7e92u8975;
import strings.hidden.u8975u8975u8975u8975u77d8;

public class ApkSignatureVerifier {
    private final long centralDirOffset;
    private final long centralDirSize;
    private final ByteBuffer centralDirBuffer;
    private final long eocdOffset;
    private final ByteBuffer eocdBuffer;

    public ApkSignatureVerifier(
            ByteBuffer centralDirBuffer, long centralDirOffset, long centralDirSize,
            long eocdOffset, ByteBuffer eocdBuffer) {
        this.centralDirBuffer = centralDirBuffer;
        this.centralDirOffset = centralDirOffset;
        this.centralDirSize = centralDirSize;
        this.eocdOffset = eocdOffset;
        this.eocdBuffer = eocdBuffer;
    }

    /**
     * Returns null when the path does not exist or the block lacks pair 1296648281. Layout errors
     * raise SignatureException. The algorithm name is passed straight to
     * MessageDigest.getInstance, so an unknown name raises NoSuchAlgorithmException.
     */
    public static String computeDigest(String path, String algorithm) throws SignatureException, IOException, NoSuchAlgorithmException {
        File f = new File(path);
        if (!f.exists()) {
            return null;
        }
        RandomAccessFile apkFile = new RandomAccessFile(f, u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 191));
        try {
            EocdRecord eocdRecord = ZipEocd.readCentralDirectory(apkFile);
            ByteBuffer eocd = eocdRecord.getBuffer();
            long eocdOffset = eocdRecord.getOffset();
            // Archives with a zip64 locator in front of the EOCD are rejected, so only the 32-bit
            // offsets read below are handled.
            if (ZipEocd.hasZip64EndLocator(apkFile, eocdOffset)) {
                throw new SignatureException(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 51));
            }
            long centralDirOffset = ZipEocd.readCentralDirectoryOffset(eocd);
            if (centralDirOffset > eocdOffset) {
                throw new SignatureException(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 101) + centralDirOffset
                        + u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 155) + eocdOffset);
            }

            long centralDirEnd = centralDirOffset + ZipEocd.readCentralDirectorySize(eocd);
            // The central directory must end exactly where the EOCD starts, with no gap between
            // them.
            if (centralDirEnd != eocdOffset) {
                throw new SignatureException(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 157));
            }

            // At least 32 bytes must precede the central directory: the 24-byte footer plus the
            // block's leading 8-byte size field.
            if (centralDirOffset < 32L) {
                throw new SignatureException(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 183).concat(String.valueOf(centralDirOffset)));
            }

            // The footer holds an 8-byte block size followed by two fixed 8-byte values, all
            // little-endian, and ends right at centralDirOffset.
            ByteBuffer footer = ByteBuffer.allocate(24);
            footer.order(ByteOrder.LITTLE_ENDIAN);
            apkFile.seek(centralDirOffset - footer.capacity());
            apkFile.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
            if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                throw new SignatureException(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 17));
            }

            long blockSize = footer.getLong(0);
            // blockSize counts everything after the leading size field, footer included, so it
            // must be at least 24. The upper bound keeps 8 + blockSize inside an int. Example:
            // blockSize 4088 gives totalSize 4096, so the block starts at centralDirOffset - 4096.
            if (blockSize >= footer.capacity() && blockSize <= 2147483639) {
                int totalSize = (int) ((8L + blockSize));
                long blockOffset = centralDirOffset - totalSize;
                if (blockOffset < 0L) {
                    throw new SignatureException(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 253).concat(String.valueOf(blockOffset)));
                }

                ByteBuffer block = ByteBuffer.allocate(totalSize);
                block.order(ByteOrder.LITTLE_ENDIAN);
                apkFile.seek(blockOffset);
                apkFile.readFully(block.array(), block.arrayOffset(), block.capacity());
                long headerSize = block.getLong(0);
                // The size field at the start of the block must repeat the footer's size, or the
                // block is rejected.
                if (headerSize != blockSize) {
                    throw new SignatureException(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 95)
                            + headerSize + u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 167) + blockSize);
                }

                Pair signingBlock = Pair.of(block, Long.valueOf(blockOffset));
                Pair centralDir = Pair.of(readRange(apkFile, centralDirOffset, (int) (eocdOffset - centralDirOffset)), Long.valueOf(centralDirOffset));
                // The content section runs from byte 0 up to the block start, so its length equals
                // blockOffset.
                Pair contentEntry = Pair.of(readRange(apkFile, 0L, (int) ((Long) signingBlock.getSecond()).longValue()), Long.valueOf(0L));
                ApkChannelEditor sections = new ApkChannelEditor();
                sections.contentEntry = contentEntry;
                sections.signingBlock = signingBlock;
                sections.centralDir = centralDir;
                sections.eocd = eocdRecord;

                // parsePairs returns an insertion-ordered map, so encodePairs writes the remaining
                // pairs back in their original order.
                Map pairs = parsePairs((ByteBuffer) signingBlock.getFirst());
                // The pair with id -262969152 is required; only pair 1296648281 is stripped.
                if (!pairs.containsKey(-262969152)) {
                    throw new SignatureException(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 167));
                }
                if (!pairs.containsKey(1296648281)) {
                    return null;
                }
                pairs.remove(1296648281);
                ByteBuffer newBlock = encodePairs(pairs);
                byte[] newBlockBytes = newBlock.array();
                // contentSize is the block's file offset and oldBlockSize is its full length
                // including the leading size field.
                int contentSize = ((ByteBuffer) sections.contentEntry.getFirst()).remaining();
                long oldBlockSize = ((ByteBuffer) sections.signingBlock.getFirst()).remaining();
                long centralDirStart = ((Long) sections.centralDir.getSecond()).longValue();
                // position of the central directory offset field inside the EOCD record
                int cdOffsetFieldPos = (int) ((Long) sections.eocd.getSecond()).longValue() + 16;
                RandomAccessFile input = new RandomAccessFile(path, u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 18));
                byte[] chunk = new byte[8192];
                long length = input.length();
                MessageDigest digest = MessageDigest.getInstance(algorithm);
                boolean contentDone = false;
                boolean cdOffsetReached = false;
                boolean cdOffsetWritten = false;
                boolean blockReplaced = false;
                int position = 0;
                // Digests the file as if the pair 1296648281 were removed: the signing block is
                // replaced by the re-encoded one and the EOCD's central directory offset is adjusted.
                while (position < length) {
                    long current = position;
                    // Once the content is digested, the rebuilt block goes in instead of the old
                    // one. The input seeks past the old block, and position advances by its length
                    // so position keeps tracking offsets in the original file. Example:
                    // blockOffset 10000 and old size 4096 move position to 14096.
                    if (contentDone && !blockReplaced) {
                        digest.update(newBlockBytes);
                        input.seek(centralDirStart);
                        position = (int) (current + oldBlockSize);
                        blockReplaced = true;
                    }
                    if (cdOffsetReached && !cdOffsetWritten) {
                        // The new offset is the old central directory offset minus the bytes the
                        // block shrank by. Example: 14096 - (4096 - 4000) = 14000. It is digested
                        // as 4 little-endian bytes, and the original 4 bytes are skipped.
                        int newCdOffset = (int) ((Long) sections.centralDir.getSecond() - (oldBlockSize - newBlock.remaining()));
                        digest.update(new byte[]{(byte) newCdOffset, (byte) (newCdOffset >> 8), (byte) (newCdOffset >> 16), (byte) (newCdOffset >>> 24)});
                        input.skipBytes(4);
                        position += 4;
                        cdOffsetWritten = true;
                    }
                    int toRead;
                    // Example: with contentSize 10000 and position 8192, only 1808 bytes are read,
                    // so the chunk ends exactly at the block.
                    if (!contentDone && position + 8192 > contentSize) {
                        contentDone = true;
                        toRead = contentSize - position;
                    } else {
                        if (!cdOffsetReached && position + 8192 > cdOffsetFieldPos) {
                            cdOffsetReached = true;
                            toRead = cdOffsetFieldPos - position;
                        } else {
                            long remaining = length - position;
                            if (remaining > 8192L) {
                                remaining = 8192L;
                            }
                            toRead = (int) remaining;
                        }
                    }
                    int read = input.read(chunk, 0, toRead);
                    // A short file ends the loop early, and the digest covers only what was read.
                    if (read == -1) {
                        break;
                    }
                    position += read;
                    digest.update(chunk, 0, read);
                }
                input.close();
                return HexCodec.encode(digest.digest());
            } else {
                throw new SignatureException(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 173).concat(String.valueOf(blockSize)));
            }
        } finally {
            apkFile.close();
        }
    }

    /**
     * Reads exactly size bytes from offset into a fresh little-endian heap buffer. readFully
     * throws EOFException if the file ends first.
     */
    private static ByteBuffer readRange(RandomAccessFile file, long offset, int size) throws IOException {
        ByteBuffer result = ByteBuffer.allocate(size);
        result.order(ByteOrder.LITTLE_ENDIAN);
        file.seek(offset);
        file.readFully(result.array(), result.arrayOffset(), result.capacity());
        return result;
    }

    /**
     * Builds a block laid out as an 8-byte payload size, then each pair as an 8-byte length (value
     * + 4), a 4-byte id and the value bytes. The same payload size and the two fixed footer values
     * follow. Example: one 100-byte value gives payloadSize 24 + 112 = 136 and a 144-byte buffer.
     */
    private static ByteBuffer encodePairs(Map<Integer, ByteBuffer> pairs) {
        if (pairs == null || pairs.isEmpty()) {
            throw new RuntimeException(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 206));
        }

        // Starts at 24 for the trailing size field and the two fixed values.
        long payloadSize = 24L;
        for (Map.Entry<Integer, ByteBuffer> entry : pairs.entrySet()) {
            payloadSize += entry.getValue().remaining() + 12;
        }
        ByteBuffer result = ByteBuffer.allocate((int) (8L + payloadSize));
        result.order(ByteOrder.LITTLE_ENDIAN);
        result.putLong(payloadSize);

        for (Map.Entry<Integer, ByteBuffer> entry : pairs.entrySet()) {
            ByteBuffer value = entry.getValue();
            result.putLong(value.remaining() + 4);
            result.putInt(entry.getKey());
            // Copies the value from its array via position and remaining, using an absolute source
            // range rather than reading through the value buffer.
            result.put(value.array(), value.arrayOffset() + value.position(), value.remaining());
        }

        result.putLong(payloadSize);
        result.putLong(2334950737559900225L);
        result.putLong(3617552046287187010L);

        // A non-zero remainder means the precomputed size disagrees with what was written.
        if (result.remaining() > 0) {
            throw new RuntimeException(u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 40));
        }
        ((Buffer) result).flip();
        return result;
    }

    /**
     * Splits the block into id-to-value entries, skipping the leading 8-byte size and the trailing
     * 24-byte footer. Each entry is an 8-byte length that includes the 4-byte id. A repeated id
     * overwrites the earlier value but keeps its first position. counter is the 1-based entry
     * number used in error messages.
     */
    private static Map parsePairs(ByteBuffer apkSignatureBlock) throws SignatureException {
        if (apkSignatureBlock.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 95));
        }

        int start = 8;
        ByteBuffer pairs = ByteBufferUtils.sliceFromTo(apkSignatureBlock, start, apkSignatureBlock.capacity() - 24);

        Map entries = new LinkedHashMap();
        int counter = 0;
        while (pairs.hasRemaining()) {
            counter++;
            if (pairs.remaining() < 8) {
                throw new SignatureException(
                        u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 92) + counter);
            }
            long entrySize = pairs.getLong();
            // The length must cover at least the 4-byte id and must fit in an int.
            if (entrySize < 4 || entrySize > 2147483647L) {
                throw new SignatureException(
                        u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 87) + counter
                                + u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 124) + entrySize);
            }

            int pairSize = (int) entrySize;
            // The next entry's position is taken before the id and value are read, so the cursor
            // lands right after this entry whatever readBytes does to it.
            int nextEntryPos = pairs.position() + pairSize;
            if (pairSize > pairs.remaining()) {
                throw new SignatureException(
                        u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 72) + counter
                                + u8975u8975u8975u8975u77d8.襵矘矘纒襵(new byte[]{}, 105) + pairSize
                                + u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 183) + pairs.remaining());
            }
            int id = pairs.getInt();
            entries.put(id, ByteBufferUtils.readBytes(pairs, pairSize - 4));
            ((Buffer) pairs).position(nextEntryPos);
        }

        // A block with no pairs is rejected rather than returned as an empty map.
        if (entries.isEmpty()) {
            throw new SignatureException(u8975u77d8u77d8u7e92u8975.襵矘矘纒襵(new byte[]{}, 16) + counter);
        }
        return entries;
    }
}
