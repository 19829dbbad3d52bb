package com.alteren.app.logic.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 磁盘对象缓存：每个键一个文件，存放Java序列化后的对象。文件名为键的MD5，写入null即删除。
 */
public class DiskCache {

	@SuppressWarnings("unchecked")
	public static synchronized <T> T get(File dir, String key) {
		File file = fileOf(dir, key);
		if (!file.exists()) {
			return null;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return (T) in.readObject();
		} catch (Exception e) {
			// An unreadable entry (e.g. from an older class version) counts as a miss.
			file.delete();
			return null;
		}
	}

	public static synchronized void put(File dir, String key, Object value) {
		File file = fileOf(dir, key);
		if (value == null) {
			file.delete();
			return;
		}
		dir.mkdirs();
		File tmp = new File(dir, file.getName() + ".tmp");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
			out.writeObject(value);
		} catch (Exception e) {
			tmp.delete();
			return;
		}
		if (!tmp.renameTo(file)) {
			tmp.delete();
		}
	}

	private static File fileOf(File dir, String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			return new File(dir, String.format("%032x", new BigInteger(1, digest)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
