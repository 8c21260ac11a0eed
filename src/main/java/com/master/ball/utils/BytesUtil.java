/*
 * Reads little-endian integers from a byte array and writes them to a stream. Strings go out as a
 * 4-byte length followed by the UTF-8 bytes, and sizeof2INT gives the matching byte count.
 */
package com.master.ball.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 通讯数据的读写：整数为小端字节序，字符串为 int32 字节长度加 UTF-8 字节
 * 
 */
public class BytesUtil {
	private static final String CHARSET = "UTF-8";

	public static short getShort(byte[] buf, int index) {
		// Low byte first. The & 0xff masks stop sign extension, so {0x34, 0x12} gives 0x1234.
		return (short) ((buf[index] & 0xff) | (buf[index + 1] & 0xff) << 8);
	}

	public static int getInt(byte[] buf, int index) {
		return (buf[index] & 0xff) | (buf[index + 1] & 0xff) << 8
				| (buf[index + 2] & 0xff) << 16 | (buf[index + 3] & 0xff) << 24;
	}

	public static long getLong(byte[] buf, int index) {
		// The low half is masked with 0xffffffffL. Otherwise a low int with its top bit set would
		// sign-extend and overwrite the high 32 bits.
		return (getInt(buf, index) & 0xffffffffL)
				| (long) getInt(buf, index + 4) << 32;
	}

	public static String getString(byte[] buf, int index, int len) {
		try {
			return new String(buf, index, len, CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	private static void write(OutputStream out, long value, int len) {
		try {
			for (int i = 0; i < len; i++) {
				// Writes the lowest byte first, so putInt(0x1234) writes 34 12 00 00. For putByte
				// a negative byte widens to long, and & 0xff keeps only its 8 bits.
				out.write((int) (value >> (8 * i)) & 0xff);
			}
		} catch (IOException e) {
			// The checked IOException is rethrown unchecked, so no put method declares it.
			throw new RuntimeException(e);
		}
	}

	public static void putByte(OutputStream out, byte value) {
		write(out, value, 1);
	}

	public static void putShort(OutputStream out, short value) {
		write(out, value, 2);
	}

	public static void putInt(OutputStream out, int value) {
		write(out, value, 4);
	}

	public static void putLong(OutputStream out, long value) {
		write(out, value, 8);
	}

	/**
	 * 写入 int32 字节长度和字符串字节
	 */
	public static void putString(OutputStream out, String s) {
		byte[] bytes = toBytes(s);
		// The length counts UTF-8 bytes, not characters, so "中" is written with length 3.
		putInt(out, bytes.length);
		try {
			out.write(bytes);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * putString 写入的字节数：4 字节长度加字符串字节数
	 */
	public static int sizeof2INT(String s) {
		return 4 + toBytes(s).length;
	}

	/**
	 * 名字的显示宽度：汉字算 2，其他字符算 1
	 */
	public static int sizeofName(String name) {
		int len = 0;
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			// Only characters from U+4E00 to U+9FA5 count double. "ab中" has width 4.
			len += (c >= '\u4e00' && c <= '\u9fa5') ? 2 : 1;
		}
		return len;
	}

	private static byte[] toBytes(String s) {
		// null is treated as empty: putString writes length 0 and no bytes, and sizeof2INT returns
		// 4.
		if (s == null)
			return new byte[0];
		try {
			return s.getBytes(CHARSET);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
