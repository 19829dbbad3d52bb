/*
 * Obscures text by rotating every byte's bits by a fixed count, and undoes it by rotating the
 * other way with the same count; encodeToBytes and decodeToString wrap the byte-array passes using
 * the platform default charset.
 */
package com.alteren.app.module.logs;

import android.text.TextUtils;

/**
 * 将字节拆成单个bit, 循环向左或向右移动.
 */
public class BitRotate {

	public static byte[] encodeToBytes(String s, int bitCount) {
		return TextUtils.isEmpty(s) ? null : encodeBytes(s.getBytes(),
				bitCount);
	}

	public static String decodeToString(byte[] bytes, int bitCount) {
		try {
			// A null array, or any exception while decoding, yields null.
			return bytes != null ? new String(decodeBytes(bytes, bitCount))
					: null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 循环左移 n 位.
	 */
	public static byte rotateRight(byte b, int n) {
		int v = b & 0xFF;
		// Example with n=3: 0x81 (10000001) gives 0x04 | 0x408, which the byte cast cuts to 0x0C.
		return (byte) ((v >>> (8 - n)) | (v << n));
	}

	/**
	 * 循环右移 n 位.
	 */
	public static byte rotateLeft(byte b, int n) {
		int v = b & 0xFF;
		return (byte) ((v << (8 - n)) | (v >>> n));
	}

	public static byte[] encodeBytes(byte[] source, int bitCount) {
		byte[] newBytes = new byte[source.length];
		for (int i = 0; i < source.length; i++) {
			newBytes[i] = rotateRight(source[i], bitCount);
		}
		return newBytes;
	}

	public static byte[] decodeBytes(byte[] source, int bitCount) {
		byte[] newBytes = new byte[source.length];
		for (int i = 0; i < source.length; i++) {
			newBytes[i] = rotateLeft(source[i], bitCount);
		}
		return newBytes;
	}
}
