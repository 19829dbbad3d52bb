/*
 * Implements FileUploadApi by passing each call unchanged to the CertApiImpl instance from
 * SingletonFactory.getInstance; results and errors reach the given FileUploadCallback from there.
 */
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
	 * data, filePath and suffix pass through as given, with no null or length check here.
	 */
	@Override
	public void uploadFile(Context context, int type, String filePath, byte data[], String suffix, FileUploadCallback callback) {
		SingletonFactory.getInstance(CertApiImpl.class).uploadFile(context, type, filePath, data, suffix, callback);
	}

    /**
     * The whole map of byte arrays is handed over as is, so an empty map is forwarded rather than
     * rejected.
     */
    @Override
    public void uploadFiles(Context context, int type, String questionId, Map<String, byte[]> fileMap, FileUploadCallback callback) {
        SingletonFactory.getInstance(CertApiImpl.class).uploadFiles(context, type, questionId, fileMap, callback);
    }

	@Override
	public void getCertInfo(Context context, FileUploadCallback callback) {
		// Fetching the cert info maps onto CertApiImpl's getCertInfo request.
		SingletonFactory.getInstance(CertApiImpl.class).getCertInfo(context, callback);
	}

	@Override
	public void requestAuthProgress(Context context, FileUploadCallback callback) {
		// The last of the four upload calls maps onto CertApiImpl's auth-progress request.
		SingletonFactory.getInstance(CertApiImpl.class).requestAuthProgress(context, callback);
	}
}
