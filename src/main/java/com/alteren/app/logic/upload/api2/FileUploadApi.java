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
	void uploadFiles(Context context, int isShow, String reqSeq, Map<String, byte[]> params, FileUploadCallback callback);
	
	/**
	 * 请求上传文件(param block)
	 */
	void uploadFile(Context context, int isShow, String reqSeq, byte[] bytes, String blockName, FileUploadCallback callback);
	
	/**
	 * 获取上传配置信息
	 */
	void fetchUploadConfig(Context context, FileUploadCallback callback);
	
	/**
	 * 清除已上传的文件
	 */
	void clearUploads(Context context, FileUploadCallback callback);
}
