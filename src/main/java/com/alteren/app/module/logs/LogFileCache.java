/*
 * Buffers log items of one type in memory, writes them as JSON files obscured with BitRotate into
 * a cache directory, and uploads those files one at a time. add and flush call drain, which hands
 * batches to a pool running writeBatch; each written file joins pendingFiles. upload walks that
 * queue through uploadNext, deleting a file only after the callback reports success. Until
 * setCacheDir supplies a directory, writeBatch drops every batch.
 */
package com.alteren.app.module.logs;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.nortazo.app.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志文件管理, 包括: 数据合并和将日志写入缓存目录.
 */
public class LogFileCache<T> {

	private static final String TAG = LogFileCache.class.getSimpleName();
	/**
	 * Items per file; drain emits only full batches unless it is flushing.
	 */
	protected static final int BATCH_SIZE = 30;
	// 合并的日志数据
	private ConcurrentLinkedQueue<T> pendingItems = new ConcurrentLinkedQueue<T>();
	// 当前等待发送的日志文件
	private ConcurrentLinkedQueue<File> pendingFiles = new ConcurrentLinkedQueue<File>();
	private ExecutorService executor = Executors.newFixedThreadPool(5);
	private String cacheDir = null;
	private LogType type = null;
	/**
	 * Stops overlapping upload chains; it is cleared when the queue empties or a send fails.
	 */
	private volatile boolean uploading = false;
	private long lastFileTime = 0;
	private boolean initialized = false;

	public LogFileCache(LogType type) {
		this.type = type;
	}

	/**
	 * 设置日志文件存放的路径, 仅首次调用生效.
	 */
	public synchronized void setCacheDir(String cacheDir) {
		if (!initialized) {
			this.cacheDir = cacheDir;
			// 检查文件
			List<File> files = listCacheFiles();
			if (files != null && files.size() > 0) {
				int size = files.size();
				int maxCounts = 200;
				// Keeps the 200 newest: with 250 files, the 50 oldest are deleted in the
				// background and the other 200 are queued.
				if (size > maxCounts) {
					final List<File> subList = files.subList(0, size
							- maxCounts);
					// deleteList copies the view, since files is modified right after.
					final List<File> deleteList = new ArrayList<File>();
					for (File f : subList) {
						deleteList.add(f);
					}
					files.removeAll(subList);
					executor.execute(new Runnable() {
						@Override
						public void run() {
							// 删除多余的文件
							try {
								for (File f : deleteList) {
									f.delete();
								}
							} catch (Exception e) {
								LogUtil.e(TAG, e.toString());
							}
						}
					});
				}
				for (File f : files) {
					pendingFiles.add(f);
				}
			}
			initialized = true;
		}
	}

	/**
	 * 写入日志, 当合并数据达到30条时, 会自动写入到缓存文件.
	 */
	public synchronized void add(T item) {
		// The 30th queued item triggers a write of items 1-30, leaving the queue empty.
		pendingItems.add(item);
		drain(false);
	}

	/**
	 * 将所有对象都写入文件.
	 */
	public void flush() {
		drain(true);
	}

	/**
	 * Reverses writeBatch using the key derived from the file name; returns null for a missing
	 * file or empty text.
	 */
	public List<T> readBatch(File file, Class clazz) {
		List<T> result = null;
		try {
			byte[] content = readFile(file);
			String json = BitRotate.decodeToString(content,
					rotationKey(file.getName()));
			if (!TextUtils.isEmpty(json)) {
				result = (List<T>) JSON.parseArray(json, clazz);
			}
		} catch (Exception e) {
			// 解析文件失败, 删除文件.
			if (file.exists() && file.isFile()) {
				file.delete();
			}
			LogUtil.e("LogUtil", e.toString());
		}
		return result;
	}

	public class FlushTask implements Runnable {

		private List<T> items = null;

		public FlushTask(List<T> items) {
			this.items = items;
		}

		@Override
		public void run() {
			writeBatch(items);
		}
	}

	/**
	 * 上传日志文件.
	 */
	public synchronized void upload(final Class clazz,
			final UploadCallback callback) {
		// A call made while a chain is running is ignored.
		if (!uploading) {
			uploading = true;
			uploadNext(clazz, callback);
		}
	}

	private void uploadNext(final Class clazz, final UploadCallback callback) {
		// Works on the head of pendingFiles: success removes and deletes it, then recurses;
		// failure leaves it queued for the next upload call.
		if (!pendingFiles.isEmpty() && uploading) {
			final File next = pendingFiles.peek();
			if (next != null && next.exists()) {
				// 发送
				List<T> batch = readBatch(next, clazz);
				if (batch != null && batch.size() > 0) {
					callback.send(batch, new UploadListener() {
						@Override
						public void onSuccess() {
							pendingFiles.poll();
							next.delete();
							uploadNext(clazz, callback);
						}

						@Override
						public void onFailure() {
							// Clearing the flag lets the next upload call restart at the same
							// file.
							uploading = false;
						}
					});
					return;
				}
			}
			// 文件已不存在或无法解析: 移出队列, 继续下一个
			pendingFiles.poll();
			if (next != null) {
				next.delete();
			}
			uploadNext(clazz, callback);
		} else {
			uploading = false;
		}
	}

	/**
	 * 列出所有日志文件, 并且根据上一次修改日期排序.
	 */
	private List<File> listCacheFiles() {
		// Never returns null: no directory, or one that cannot be listed, gives an empty list.
		List<File> files = null;
		if (TextUtils.isEmpty(cacheDir)) {
			files = new ArrayList<File>();
		} else {
			File dir = new File(cacheDir);
			File[] list = dir.listFiles();
			if (list == null) {
				files = new ArrayList<File>();
			} else {
				files = new ArrayList(Arrays.asList(list));
			}
			Iterator<File> iter = files.iterator();
			while (iter.hasNext()) {
				File f = iter.next();
				// 过滤子目录
				if (f.isDirectory()) {
					iter.remove();
				}
			}
			// 按照文件修改日期排序
			Collections.sort(files, new Comparator<File>() {
				@Override
				public int compare(File f1, File f2) {
					long diff = f1.lastModified() - f2.lastModified();
					// Compares by sign rather than casting the long difference to int, which could
					// overflow.
					return diff < 0 ? -1 : (diff > 0 ? 1 : 0);
				}
			});
		}
		return files;
	}

	/**
	 * 将日志合并数据写入到文件.
	 * 
	 * @param isFlushAll
	 *            是否将所有合并数据写入到文件. true: 标示将所有数据都写入文件, 无视数据条数.<br />
	 *            false: 仅将满足{@link #BATCH_SIZE}整数倍的数据写入文件.
	 */
	private synchronized void drain(boolean isFlushAll) {
		// With 65 queued and isFlushAll true, two batches of 30 are scheduled, then the last 5.
		while (pendingItems.size() >= BATCH_SIZE) {
			List<T> batch = new ArrayList<T>();
			for (int i = 0; i < BATCH_SIZE; i++) {
				T item = pendingItems.poll();
				if (item != null) {
					batch.add(item);
				}
			}
			if (batch.size() > 0) {
				executor.execute(new FlushTask(batch));
			}
		}
		// flush 时, 将剩余数据也写入文件
		if (isFlushAll) {
			List<T> batch = new ArrayList<T>();
			while (!pendingItems.isEmpty()) {
				T item = pendingItems.poll();
				if (item != null) {
					batch.add(item);
				}
			}
			if (batch.size() > 0) {
				executor.execute(new FlushTask(batch));
			}
		}
	}

	/**
	 * 将日志写入文件.
	 */
	private boolean writeBatch(List<T> logs) {
		boolean result = false;
		if (!TextUtils.isEmpty(cacheDir)) {
			// 写入文件
			long time = nextFileTime();
			// rotationKey reads this name back later, so readBatch can recover the key from the
			// file alone.
			String fileName = String.valueOf(time);
			try {
				// 加密数据
				String json = JSON.toJSONString(logs);
				File file = new File(cacheDir, fileName);
				writeFile(file, BitRotate.encodeToBytes(json,
						rotationKey(fileName)));
				// Only a written file is queued; on IOException the batch is logged and discarded.
				pendingFiles.add(file);
				result = true;
			} catch (IOException e) {
				LogUtil.e("LogUtil", e.toString());
			}
		}
		return result;
	}

	// 将数据写入文件
	private void writeFile(File file, byte[] content) throws IOException {
		// 文件内容为空时不创建文件
		if (content != null) {
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.exists()) {
				// 创建文件
				file.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(content);
			} finally {
				out.close();
			}
		}
	}

	// 读取文件信息
	private byte[] readFile(File file) throws IOException {
		byte[] buffer = null;
		if (!file.exists()) {
			buffer = null;
		} else {
			FileInputStream in = new FileInputStream(file);
			try {
				buffer = new byte[in.available()];
				in.read(buffer);
			} finally {
				in.close();
			}
		}
		return buffer;
	}

	// Returns the current time in milliseconds, kept strictly increasing so each file name is unique.
	private synchronized long nextFileTime() {
		// Two batches written in the same millisecond 5000 get the names 5000 and 5001.
		long time = System.currentTimeMillis();
		if (time <= lastFileTime) {
			time = lastFileTime + 1;
		}
		lastFileTime = time;
		return time;
	}

	/**
	 * 根据文件名计算加密时的移位位数, 文件名无法解析时为3.
	 */
	private synchronized int rotationKey(String fileName) {
		int rotationKey = 3;
		try {
			// Name 20 gives 20 % 6 + 1 = 3 and 17 gives 6; any non-negative numeric name lands in
			// 1..6.
			rotationKey = (int) (Long.parseLong(fileName) % 6 + 1);
		} catch (Exception e) {
		}
		return rotationKey;
	}

}
