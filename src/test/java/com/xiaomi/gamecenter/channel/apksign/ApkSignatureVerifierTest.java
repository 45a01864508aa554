/*
 * Tests how the verifier parses and re-encodes the ID-value pairs of an APK Signing Block, calling
 * parsePairs and encodePairs by reflection. signingBlock builds a block from alternating IDs and
 * values. A block with two pairs parses into a two-entry map, and once the channel pair is dropped
 * the encoding equals, byte for byte, the block built with the remaining pair alone. Bad pair
 * lengths, a block without pairs, a buffer without the block layout and a null map are all
 * rejected, and computeDigest answers null for a file that doesn't exist.
 */
package com.xiaomi.gamecenter.channel.apksign;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.xiaomi.gamecenter.channel.st.zip.SignatureException;
import com.xiaomi.gamecenter.channel.st.zip.ZipEocdTest;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ApkSignatureVerifierTest {
    private static final int V2_ID = 0xF05368C0;
    private static final int CHANNEL_ID = 0x4D494B59;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** An APK Signing Block holding the given (id, value) pairs. */
    private static byte[] signingBlock(Object... idsAndValues) {
        int pairsSize = 0;
        for (int i = 1; i < idsAndValues.length; i += 2) {
            // Each pair costs a 12-byte header (an 8-byte length and a 4-byte ID) plus its value.
            pairsSize += 12 + ((byte[]) idsAndValues[i]).length;
        }
        // The block adds 8 bytes for the leading size and 24 for the footer, so one pair with a
        // 5-byte value gives 8 + 17 + 24 = 49 bytes.
        ByteBuffer block = ByteBuffer.allocate(8 + pairsSize + 24).order(ByteOrder.LITTLE_ENDIAN);
        // The size excludes its own 8 bytes, so that 49-byte block stores 41.
        block.putLong(pairsSize + 24);
        for (int i = 0; i < idsAndValues.length; i += 2) {
            byte[] value = (byte[]) idsAndValues[i + 1];
            // A pair's length counts the ID and the value, not the length field itself.
            block.putLong(value.length + 4).putInt((Integer) idsAndValues[i]).put(value);
        }
        // The footer repeats the size, and then two longs fill the format's 16 magic bytes.
        block.putLong(pairsSize + 24).putLong(2334950737559900225L).putLong(3617552046287187010L);
        return block.array();
    }

    private static Object call(String name, Class<?> type, Object arg) throws Throwable {
        Method method = ApkSignatureVerifier.class.getDeclaredMethod(name, type);
        method.setAccessible(true);
        try {
            return method.invoke(null, arg);
        } catch (InvocationTargetException e) {
            // Unwrapping the reflective wrapper lets assertThrows see the method's own exception
            // type.
            throw e.getCause();
        }
    }

    @Test
    public void computeDigestAnswersNullForNoFileAndStopsAtTheHiddenFileMode() throws Exception {
        assertNull(ApkSignatureVerifier.computeDigest(new File(tmp.getRoot(), "none.apk").getPath(), "SHA-256"));
        File apk = tmp.newFile("a.apk");
        Files.write(apk.toPath(), ZipEocdTest.zip(new byte[0]));
        assertThrows(IllegalArgumentException.class, () -> ApkSignatureVerifier.computeDigest(apk.getPath(), "SHA-256"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void signingBlockWithoutTheChannelPairIsReEncodedByteForByte() throws Throwable {
        byte[] v2 = {1, 2, 3, 4, 5};
        ByteBuffer block = ByteBuffer.wrap(signingBlock(V2_ID, v2, CHANNEL_ID, new byte[] {9, 9}))
                .order(ByteOrder.LITTLE_ENDIAN);
        Map<Integer, ByteBuffer> pairs = (Map<Integer, ByteBuffer>) call("parsePairs", ByteBuffer.class, block);
        assertEquals(2, pairs.size());
        // ByteBuffer equality compares only the remaining bytes, so a view over just the value
        // matches.
        assertEquals(ByteBuffer.wrap(v2), pairs.get(V2_ID));
        assertEquals(ByteBuffer.wrap(new byte[] {9, 9}), pairs.get(CHANNEL_ID));

        pairs.remove(CHANNEL_ID);
        ByteBuffer encoded = (ByteBuffer) call("encodePairs", Map.class, pairs);
        assertArrayEquals(signingBlock(V2_ID, v2), encoded.array());
        // The result comes back at position zero with nothing consumed, ready to be read or
        // written.
        assertEquals(encoded.capacity(), encoded.remaining());
    }

    @Test
    public void malformedPairsAreRejected() {
        ByteBuffer shortPair = ByteBuffer.wrap(signingBlock(V2_ID, new byte[0])).order(ByteOrder.LITTLE_ENDIAN);
        // Offset 8 holds the first pair's length, and 2 is less than the 4 bytes its ID needs.
        shortPair.putLong(8, 2);
        assertThrows(SignatureException.class, () -> call("parsePairs", ByteBuffer.class, shortPair));
        ByteBuffer tooLong = ByteBuffer.wrap(signingBlock(V2_ID, new byte[0])).order(ByteOrder.LITTLE_ENDIAN);
        // 100 runs past that pair, whose real length is 4 in a 44-byte block.
        tooLong.putLong(8, 100);
        assertThrows(SignatureException.class, () -> call("parsePairs", ByteBuffer.class, tooLong));
        ByteBuffer empty = ByteBuffer.wrap(signingBlock()).order(ByteOrder.LITTLE_ENDIAN);
        assertThrows(SignatureException.class, () -> call("parsePairs", ByteBuffer.class, empty));
        assertThrows(IllegalArgumentException.class, () -> call("parsePairs", ByteBuffer.class, ByteBuffer.wrap(new byte[32])));
        assertThrows(RuntimeException.class, () -> call("encodePairs", Map.class, null));
    }
}
