package com.nortazo.app.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File helpers. Text is read and written as UTF-8.
 */
public class FileUtil {

	/**
	 * Copies src over dest, creating dest's folder when it is missing.
	 */
	public static void copyFile(File src, File dest) throws IOException {
		File parent = dest.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(src);
			out = new FileOutputStream(dest);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	/**
	 * Deletes everything inside dir and keeps dir itself.
	 */
	public static void cleanDir(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
	}

	/**
	 * Deletes a file, or a folder with all it holds.
	 */
	public static void delete(File file) {
		if (file.isDirectory()) {
			cleanDir(file);
		}
		file.delete();
	}

	/**
	 * A byte count as B, KB, MB or GB, e.g. 1536 gives "1.50KB".
	 */
	public static String formatFileSize(long size) {
		if (size < 1024) {
			return size + "B";
		}
		String[] units = { "KB", "MB", "GB" };
		double value = size / 1024.0;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return String.format(Locale.US, "%.2f%s", value, units[unit]);
	}

	public static String readFile(String dir, String fileName) throws IOException {
		InputStream in = new FileInputStream(new File(dir, fileName));
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toString("UTF-8");
		} finally {
			closeQuietly(in);
		}
	}

	/**
	 * Writes content to dir/fileName, replacing what was there.
	 */
	public static void saveFile(String dir, String fileName, String content) throws IOException {
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		OutputStream out = new FileOutputStream(new File(folder, fileName));
		try {
			out.write(content.getBytes("UTF-8"));
		} finally {
			closeQuietly(out);
		}
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
			}
		}
	}
}
