package com.alteren.app.module.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alteren.app.module.common.R;
import com.alteren.app.module.fileopen.FileOpenUtil;
import com.alteren.app.module.fileopen.FileType;
import com.alteren.app.module.fileopen.OpenCallback;

import java.io.File;

/**
 * 打开文件: 网络文件下载到缓存目录后交给系统中能查看该类型的应用 (类型按地址的扩展名, 否则按指定类型),
 * 本地文件直接打开; 失败时提示.
 */
public class FileOpener {

	/** 下载文件的缓存目录 (应用缓存目录下) */
	private static final String SAVE_DIR = "files";

	public static void openFile(Context context, String url) {
		openFile(context, FileType.FILE_TYPE_UNKNOWN, url);
	}

	public static void openFile(final Context context, FileType type, String url) {
		try {
			new FileOpenUtil(context).setUrl(url).setFileType(type)
					.setSaveDir(new File(context.getCacheDir(), SAVE_DIR).getAbsolutePath())
					.build().open(new OpenCallback() {
						@Override
						public void onFailure(String msg) {
							showFailure(context);
						}

						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess() {
						}
					});
		} catch (Exception e) {
			showFailure(context);
		}
	}

	/**
	 * 打开本地文件, 如下载好的安装包.
	 */
	public static void openFileDirect(Context context, String filePath) {
		try {
			new FileOpenUtil(context).setFilePath(filePath).build().open(null);
		} catch (Exception e) {
			showFailure(context);
		}
	}

	private static void showFailure(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, R.string.common_open_file_fail, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
