package com.alteren.app.logic.upload.api2;

import android.content.Context;

import com.alteren.app.logic.upload.callback2.FileUploadCallback;

import java.util.Map;

/**
 * 文件上传 API
 */
public interface FileUploadApi {
	
	/**
	 * 请求上传文件(param map)
	 */
	void uploadFiles(Context context, int type, String questionId, Map<String, byte[]> fileMap, FileUploadCallback callback);
	
	/**
	 * 请求上传文件(param block)
	 */
	void uploadFile(Context context, int type, String filePath, byte[] data, String suffix, FileUploadCallback callback);
	
	/**
	 * 获取上传配置信息
	 */
	void getCertInfo(Context context, FileUploadCallback callback);
	
	/**
	 * 清除已上传的文件
	 */
	void requestAuthProgress(Context context, FileUploadCallback callback);
}
