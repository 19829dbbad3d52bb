package com.alteren.app.module.share.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 分享缩略图: 把图片缩小到微信缩略图的尺寸 (边长不超过 THUMB_SIZE, JPEG).
 */
public class ShareImageUtil {

	private static final int THUMB_SIZE = 120;

	/**
	 * 下载网络图片并生成缩略图, 须在后台线程调用; 失败时返回null.
	 */
	public static byte[] getThumbFromUrl(String imageUrl) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(imageUrl).openConnection();
			byte[] bytes = readAll(connection.getInputStream());
			return toThumb(bytes, 0, bytes.length);
		} catch (IOException e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * 从本地图片文件生成缩略图, 取文件内容从 offset 起的 length 个字节 (length 为负时到文件末尾); 失败时返回null.
	 */
	public static byte[] getThumbFromPath(String path, int offset, int length) {
		if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
			return null;
		}
		try {
			byte[] bytes = readAll(new FileInputStream(path));
			return toThumb(bytes, offset, length < 0 ? bytes.length - offset : length);
		} catch (IOException e) {
			return null;
		}
	}

	private static byte[] toThumb(byte[] bytes, int offset, int length) {
		Bitmap source = BitmapFactory.decodeByteArray(bytes, offset, length);
		if (source == null) {
			return null;
		}
		float scale = Math.min(1f, (float) THUMB_SIZE / Math.max(source.getWidth(), source.getHeight()));
		Bitmap thumb = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)),
				Math.max(1, Math.round(source.getHeight() * scale)), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
		return out.toByteArray();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
