/*
 * Hands out the file upload API as the FileUploadImpl instance obtained from SingletonFactory,
 * typed as FileUploadApi.
 */
package com.alteren.app.logic.service;

import com.alteren.app.logic.upload.api2.FileUploadApi;
import com.alteren.app.logic.upload.callback2.FileUploadImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class ServiceProvider {

	public static FileUploadApi getServiceApi() {
		return SingletonFactory.getInstance(FileUploadImpl.class);
	}

}
