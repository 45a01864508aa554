/*
 * Stores an encrypted channel string in the ZIP comment at the end of an APK, and reads, removes
 * or fingerprints it. Writing takes the end-of-central-directory record from ZipEocd and appends a
 * trailer of cipher text, a 2-byte little-endian length of that text and the 6-byte
 * ZipMagic.magic, while raising the comment length field so the archive stays well formed. Reading
 * and removing walk back from the file end: magic, then length, then cipher text. Removal lowers
 * the comment length by the trailer size and truncates the file, so it undoes a single write.
 * Lengths are little-endian shorts, and lengths of zero or below are rejected.
 */
package com.xiaomi.gamecenter.channel.apksign;

import com.xiaomi.gamecenter.channel.apksign.util.HexCodec;
import com.xiaomi.gamecenter.channel.st.zip.ZipEocd;
import com.xiaomi.gamecenter.channel.st.zip.ZipFormatException;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.strings.AppInitializer.Encoded.Payload.StringDecoder;
import app.strings.AppInitializer.Encoded.Payload.StringDecoder2;

public class ApkChannelEditor {
	/**
	 * Four Pair values that toString joins for display; no method in this class assigns them.
	 */
	public Pair contentEntry, signingBlock, centralDir, eocd;

	/**
	 * 读取渠道号
	 */
	public static String readChannel(File file) throws Exception {
		RandomAccessFile randomAccessFile = null;
		try {
			randomAccessFile = new RandomAccessFile(file,
					StringDecoder.decode(new byte[] { }, 200));
			// 检查一下末尾是否有魔术字符串
			long fileLength = randomAccessFile.length();
			// The trailer ends in 6 magic bytes, so a file of 100 bytes has its magic at offset 94
			// and the length field at 92.
			long magicOffset = fileLength - 6;
			byte[] lastMagic = new byte[6];
			randomAccessFile.seek(magicOffset);
			randomAccessFile.readFully(lastMagic);
			if (!matchesMagic(lastMagic)) {
				throw new Exception(StringDecoder2.decode(new byte[] { }, 38));
			}

			// 寻找渠道号长度的值
			randomAccessFile.seek(magicOffset - 2);
			// The length is a signed short, so a stored value of 32768 or more reads as negative
			// and is rejected by the check below, like zero.
			int channelLength = readLittleEndianShort(randomAccessFile);
			if (channelLength <= 0) {
				throw new Exception(StringDecoder.decode(new byte[] { }, 138));
			}

			// 读取渠道号
			randomAccessFile.seek(magicOffset - 2 - channelLength);
			// The cipher text sits directly before the length field; with a length of 16 and magic
			// at 94 it spans offsets 76 to 91.
			byte[] channel = new byte[channelLength];
			randomAccessFile.readFully(channel);

			// Decryption failure surfaces as an exception, so a trailer that has the magic but was
			// not written by encrypt still fails here.
			channel = decrypt(channel);
			return new String(channel,
					StringDecoder.decode(new byte[] { }, 150));
		} finally {
			if (randomAccessFile != null) {
				randomAccessFile.close();
			}
		}
	}

	/**
	 * Returns null when there is no magic or a non-positive length, otherwise a hex digest of the
	 * file as if its ZIP comment were empty.
	 */
	public static String computeFileDigest(String filename,String algorithm) throws IOException, NoSuchAlgorithmException {

		RandomAccessFile file = new RandomAccessFile(filename,
				StringDecoder2.decode(new byte[] { }, 252));

		long fileLength = file.length();
		long magicOffset = fileLength - 6;
		byte[] lastMagic = new byte[6];
		file.seek(magicOffset);
		file.readFully(lastMagic);
		if (!matchesMagic(lastMagic)) {
			file.close();
			return null;
		}

		file.seek(magicOffset - 2);
		int channelLength = readLittleEndianShort(file);
		if (channelLength <= 0) {
			file.close();
			return null;
		}

		// 不包含注释长度及注释本身
		long remainingSize = ZipEocd.readCentralDirectory(file).getOffset() + 20;
		file.seek(0);
		MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
		byte[] buffer = new byte[8192];
		long size = 0;
		// Reads in 8192-byte chunks, and the last chunk is capped to what remains; a short file
		// ends the loop on -1.
		while (size < remainingSize) {
			long chunkSize = remainingSize - size;
			if (chunkSize > buffer.length) {
				chunkSize = buffer.length;
			}
			int count = file.read(buffer, 0, (int) chunkSize);
			if (count == -1) {
				break;
			}
			size += count;
			messageDigest.update(buffer, 0, count);
		}

		// update with 0 for empty comment length
		messageDigest.update((byte) 0);
		messageDigest.update((byte) 0);

		file.close();
		return HexCodec.toHex(messageDigest.digest());
	}

	private static short readLittleEndianShort(DataInput randomAccessFile)
			throws IOException {
		byte[] size = new byte[2];
		randomAccessFile.readFully(size);
		// Bytes 0x05 0x00 decode to 5; the result is sign-extended when the caller assigns it to
		// int.
		return ByteBuffer.wrap(size).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
	}

	private static void writeLittleEndianShort(int size,
			DataOutput randomAccessFile) throws IOException {
		// 写入2位的渠道号长度
		ByteBuffer buffer = ByteBuffer.allocate(2).order(
				ByteOrder.LITTLE_ENDIAN);
		// Values above 65535 lose their high bits in the cast to short.
		buffer.putShort((short) size);
		randomAccessFile.write(buffer.array());
	}

	/**
	 * 写入渠道号
	 * 
	 * @throws Exception
	 */
	public static void writeChannel(File file, String channel) throws Exception {
		// Rejects a missing file, a directory, or a null or empty channel before any I/O.
		if (file == null || !file.exists() || !file.isFile()
				|| channel == null || channel.isEmpty()) {
			throw new Exception(StringDecoder.decode(new byte[] { }, 0) + file
					+ StringDecoder.decode(new byte[] { }, 183) + channel);
		}
		byte[] originalBytes = encrypt(channel);

		RandomAccessFile randomAccessFile = null;
		EocdRecord record = null;
		// 找出第一个记录
		if (file != null && file.exists() && file.isFile()) {
			randomAccessFile = new RandomAccessFile(file,
					StringDecoder.decode(new byte[] { }, 119));
			try {
				// The EOCD is read in its own open-and-close step; only its offset and buffer are
				// kept for the edits below.
				record = ZipEocd
						.readCentralDirectory(randomAccessFile);
				// Archives with a Zip64 end locator are refused, since only the 32-bit EOCD
				// comment length is updated.
				if (ZipEocd.hasZip64EndLocator(randomAccessFile,
						record.getOffset())) {
					throw new ZipFormatException(StringDecoder2.decode(new byte[] { }, 19));
				}
			} finally {
				randomAccessFile.close();
			}
		}
		// 修改
		// EOCD 没有注释的情况
		if (record.getBuffer().remaining() == 22) {
			randomAccessFile = new RandomAccessFile(file,
					StringDecoder2.decode(new byte[] { }, 246));
			randomAccessFile.seek(file.length() - 2);
			// 1 2位的渠道号长度 3 渠道号 4 渠道号的长度 5 6位的魔数
			int totalLength = 2 + originalBytes.length + 6;
			writeLittleEndianShort(totalLength, randomAccessFile);
			// 写入渠道号
			randomAccessFile.write(originalBytes);
			// 写入渠道号长度
			int channelLength = originalBytes.length;
			writeLittleEndianShort(channelLength, randomAccessFile);
			// 写入魔术字符串
			randomAccessFile.write(ZipMagic.magic);
			randomAccessFile.close();
		} else {
			// When the file already ends in the magic, nothing is written, so a second channel is
			// never stacked on the first.
			if (!hasMagic(file)) {
				// 继续写入其他的魔数

				// 读取注释的长度
				int zipCommentLength = ZipEocd.readUnsignedShort(
						record.getBuffer(), 20);
				// 1 记录注释的长度 2 注释 3 记录渠道号的长度 4 渠道号 5渠道号的长度 6 6位的魔数
				int totalLength = 2 + zipCommentLength + originalBytes.length
						+ 6;
				// 写入注释归档
				RandomAccessFile apkFile = new RandomAccessFile(file,
						StringDecoder2.decode(new byte[] { }, 12));
				// Offset plus 20 is the comment length field inside the 22-byte fixed part of the
				// EOCD.
				apkFile.seek(record.getOffset() + 22 - 2);
				writeLittleEndianShort(totalLength, apkFile);
				// 保留注释
				apkFile.seek(record.getOffset() + 22 + zipCommentLength);
				// 写入渠道号
				apkFile.write(originalBytes);
				// 写入渠道号长度
				int channelLength = originalBytes.length;
				writeLittleEndianShort(channelLength, apkFile);
				// 写入魔术字符串
				apkFile.write(ZipMagic.magic);
				apkFile.close();
			}

		}
	}

	/**
	 * 加密
	 * 
	 * @param sSrc
	 *            需要加密的内容
	 * @return
	 * @throws Exception
	 */
	public static byte[] encrypt(String sSrc) throws Exception {
		try {
			// The key comes from a hex string and must decode to exactly 16 bytes; an odd-length
			// string gives null.
			byte[] raw = hexToBytes(StringDecoder.decode(new byte[] { }, 164));
			if (raw == null) {
				System.out
						.print(StringDecoder.decode(new byte[] { }, 113));
				throw new Exception(StringDecoder2.decode(new byte[] { }, 108));
			}
			if (raw.length != 16) {
				throw new Exception(StringDecoder.decode(new byte[] { }, 161));
			}
			SecretKeySpec skeySpec = new SecretKeySpec(raw,
					StringDecoder.decode(new byte[] { }, 201));
			Cipher cipher = Cipher
					.getInstance(StringDecoder.decode(new byte[] { }, 94));
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
			return cipher.doFinal(sSrc.getBytes(StringDecoder2.decode(new byte[] { }, 100)));
		} catch (Exception e) {
			System.out
					.println(StringDecoder2.decode(new byte[] { }, 90));
			throw new Exception(StringDecoder.decode(new byte[] { }, 67), e);
		}
	}

	/**
	 * 解密
	 * 
	 * @param sSrc
	 *            待解密内容
	 * @return
	 * @throws Exception
	 */
	public static byte[] decrypt(byte[] sSrc) throws Exception {
		try {
			// Uses the same key checks as encrypt; the two key strings must decode to the same
			// bytes for readChannel to recover what writeChannel stored.
			byte[] raw = hexToBytes(StringDecoder.decode(new byte[] { }, 145));
			if (raw == null) {
				System.out
						.print(StringDecoder.decode(new byte[] { }, 92));
				throw new Exception(StringDecoder2.decode(new byte[] { }, 47));
			}
			if (raw.length != 16) {
				throw new Exception(StringDecoder2.decode(new byte[] { }, 125));
			}
			SecretKeySpec skeySpec = new SecretKeySpec(raw,
					StringDecoder.decode(new byte[] { }, 20));
			Cipher cipher = Cipher
					.getInstance(StringDecoder2.decode(new byte[] { }, 234));
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
			// The whole input is processed in one doFinal call, so the cipher text must be
			// complete.
			return cipher.doFinal(sSrc);
		} catch (Exception ex) {
			System.out
					.println(StringDecoder2.decode(new byte[] { }, 117));
			throw new Exception(StringDecoder2.decode(new byte[] { }, 182), ex);
		}
	}

	/**
	 * 移除文件中的渠道号,如果不存在魔术字符，抛出异常
	 * 
	 * @return
	 * @throws Exception
	 */
	public static boolean removeChannel(File file) throws Exception {
		// Unlike writeChannel, nothing is decrypted here, so any trailer with the magic and a
		// positive length is stripped.
		if (file == null || !file.exists() || !file.isFile()) {
			throw new Exception(StringDecoder2.decode(new byte[] { }, 107) + file);
		}
		RandomAccessFile randomAccessFile = null;
		try {
			randomAccessFile = new RandomAccessFile(file,
					StringDecoder2.decode(new byte[] { }, 22));
			// 检查一下末尾是否有魔术字符串
			long fileLength = randomAccessFile.length();
			long magicOffset = fileLength - 6;
			byte[] lastMagic = new byte[6];
			randomAccessFile.seek(magicOffset);
			randomAccessFile.readFully(lastMagic);
			if (!matchesMagic(lastMagic)) {
				throw new Exception(StringDecoder2.decode(new byte[] { }, 69));
			}

			// 寻找渠道号长度的值
			randomAccessFile.seek(magicOffset - 2);
			int channelLength = readLittleEndianShort(randomAccessFile);
			if (channelLength <= 0) {
				throw new Exception(StringDecoder.decode(new byte[] { }, 172));
			}

			// 注释长度恢复为写入渠道号之前的值
			restoreCommentLength(randomAccessFile, channelLength);

			// The amount cut equals what writeChannel appended: magic, length field and cipher
			// text.
			long newFileLength = file.length()
					- (6 + channelLength + 2);
			// 重新设置文件的长度
			randomAccessFile.setLength(newFileLength);
			return true;
		} finally {
			if (randomAccessFile != null) {
				randomAccessFile.close();
			}
		}
	}

	/**
	 * Subtracts cipher length plus 8 from the stored comment length; a 24-byte comment holding 16
	 * bytes of cipher text returns to 0.
	 */
	static void restoreCommentLength(RandomAccessFile randomAccessFile, int channelLength) throws IOException {
		EocdRecord record = ZipEocd.readCentralDirectory(randomAccessFile);
		randomAccessFile.seek(record.getOffset() + 20);
		writeLittleEndianShort(ZipEocd.readUnsignedShort(record.getBuffer(), 20) - (channelLength + 2 + 6),
				randomAccessFile);
	}

	/**
	 * Arrays of any length other than 6 never match, and bytes are compared in order against
	 * ZipMagic.magic.
	 */
	private static boolean matchesMagic(byte[] buffer) {
		if (buffer.length != 6) {
			return false;
		}
		for (int i = 0; i < 6; i++) {
			if (buffer[i] != ZipMagic.magic[i]) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Two hex digits make each byte, so "0aff" gives {10, -1}; an odd length returns null and a
	 * non-hex pair throws NumberFormatException.
	 */
	public static byte[] hexToBytes(String hex) {
		byte[] bytes = null;
		int len = hex.length();
		if (len % 2 == 1)
			return null;
		int byteLen = len / 2;
		bytes = new byte[byteLen];
		for (int index = 0; index != byteLen; index++) {
			bytes[index] = (byte) Integer.parseInt(
					hex.substring(index * 2, index * 2 + 2), 16);
		}
		return bytes;
	}

	/**
	 * 先读取渠道号，再移除文件中的渠道号,如果不存在魔术字符，抛出异常
	 * 
	 * @return
	 * @throws Exception
	 */
	public static boolean removeChannelChecked(File file) throws Exception {
		if (file == null || !file.exists() || !file.isFile()) {
			throw new Exception(StringDecoder.decode(new byte[] { }, 189) + file);
		}
		// The channel is read and decrypted first, so a trailer that fails to decrypt throws
		// before the file is modified.
		readChannel(file);
		RandomAccessFile randomAccessFile = null;
		try {
			randomAccessFile = new RandomAccessFile(file,
					StringDecoder.decode(new byte[] { }, 226));
			// 检查一下末尾是否有魔术字符串
			long fileLength = randomAccessFile.length();
			long magicOffset = fileLength - 6;
			byte[] lastMagic = new byte[6];
			randomAccessFile.seek(magicOffset);
			randomAccessFile.readFully(lastMagic);
			if (!matchesMagic(lastMagic)) {
				throw new Exception(StringDecoder.decode(new byte[] { }, 31));
			}

			// 寻找渠道号长度的值
			randomAccessFile.seek(magicOffset - 2);
			int channelLength = readLittleEndianShort(randomAccessFile);
			if (channelLength <= 0) {
				throw new Exception(StringDecoder.decode(new byte[] { }, 138));
			}

			// 注释长度恢复为写入渠道号之前的值
			restoreCommentLength(randomAccessFile, channelLength);

			long newFileLength = file.length()
					- (6 + channelLength + 2);
			// 重新设置文件的长度
			randomAccessFile.setLength(newFileLength);
			return true;
		} finally {
			if (randomAccessFile != null) {
				randomAccessFile.close();
			}
		}
	}

	/**
	 * Returns true only when the named entry exists and at least one entry name matches the
	 * pattern; an IOException gives false.
	 */
	public static boolean isValidJar(File multiApkFile) {
		try (JarFile jar = new JarFile(multiApkFile)) {
			final String entryName = StringDecoder2.decode(new byte[] { }, 40);
			JarEntry namedEntry = jar.getJarEntry(entryName);
			
			JarEntry matchedEntry = null;
			Enumeration<JarEntry> en = jar.entries();
			while (en.hasMoreElements()) {
				JarEntry je = en.nextElement();
				// The scan stops at the first entry whose name matches, since one match is enough.
				if (je.getName().matches(StringDecoder2.decode(new byte[] { }, 245))) {
					matchedEntry = jar.getJarEntry(je.getName());
					break;
				}
			}
			if (namedEntry != null && matchedEntry != null) {
				return true;
			}
			return false;

		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Checks only the last 6 bytes; the length field and cipher text are not validated.
	 */
	private static boolean hasMagic(File file) throws IOException {
		RandomAccessFile randomAccessFile = null;
		try {
			randomAccessFile = new RandomAccessFile(file,
					StringDecoder2.decode(new byte[] { }, 44));
			long magicOffset = randomAccessFile.length() - 6;
			byte[] lastMagic = new byte[6];
			randomAccessFile.seek(magicOffset);
			randomAccessFile.readFully(lastMagic);
			return matchesMagic(lastMagic);
		} finally {
			if (randomAccessFile != null) {
				randomAccessFile.close();
			}
		}
	}

	@Override
	public String toString() {
		// Joins the four Pair fields with decoded labels; null fields print as "null".
		return StringDecoder.decode(new byte[] { }, 69)
				+ contentEntry
				+ StringDecoder.decode(new byte[] { }, 253)
				+ signingBlock
				+ StringDecoder.decode(new byte[] { }, 175)
				+ centralDir
				+ StringDecoder2.decode(new byte[] { }, 146) + eocd;
	}

}
