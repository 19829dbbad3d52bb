package com.nortazo.app.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 lower-case hex characters.
 */
public class MD5 {

	/**
	 * Returns null for null text (e.g. the cache key of a login name not yet stored).
	 */
	public static String hexdigest(String text) {
		return text == null ? null : hexdigest(text.getBytes(Charset.forName("UTF-8")));
	}

	public static String hexdigest(byte[] data) {
		MessageDigest digest = newDigest();
		return toHex(digest.digest(data));
	}

	/**
	 * Returns null when the file cannot be read.
	 */
	public static String getFileMD5(File file) {
		MessageDigest digest = newDigest();
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			return toHex(digest.digest());
		} catch (IOException e) {
			return null;
		} finally {
			FileUtil.closeQuietly(in);
		}
	}

	private static MessageDigest newDigest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
