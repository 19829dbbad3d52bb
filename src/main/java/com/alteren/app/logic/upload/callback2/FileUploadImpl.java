package com.alteren.app.logic.upload.callback2;

import android.content.Context;

import com.alteren.app.logic.upload.api2.FileUploadApi;
import com.alteren.app.logic.network.http.api.CertApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

import java.util.Map;

/**
 * 文件上传封装
 */
public class FileUploadImpl implements FileUploadApi {
	
	/**
	 * Each method forwards to the CertApiImpl instance from SingletonFactory. This class keeps no
	 * state of its own.
	 */
	@Override
	public void uploadFile(Context context, int isShow, String reqSeq, byte bytes[], String blockName, FileUploadCallback callback) {
		SingletonFactory.getInstance(CertApiImpl.class).uploadFile(context, isShow, reqSeq, bytes, blockName, callback);
	}

    @Override
    public void uploadFiles(Context context, int isShow, String reqSeq, Map<String, byte[]> params, FileUploadCallback callback) {
        SingletonFactory.getInstance(CertApiImpl.class).uploadFiles(context, isShow, reqSeq, params, callback);
    }

	@Override
	public void fetchUploadConfig(Context context, FileUploadCallback callback) {
		// Fetching the upload configuration maps onto CertApiImpl's init request.
		SingletonFactory.getInstance(CertApiImpl.class).requestInit(context, callback);
	}

	@Override
	public void clearUploads(Context context, FileUploadCallback callback) {
		// The last of the four upload calls maps onto CertApiImpl's auth-progress request.
		SingletonFactory.getInstance(CertApiImpl.class).requestAuthProgress(context, callback);
	}
}
