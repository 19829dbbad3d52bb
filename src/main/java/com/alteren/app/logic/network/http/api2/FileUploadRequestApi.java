/*
 * Declares file and certificate upload requests reporting through a FileUploadCallback; uploadFile
 * takes one file as both a path and a byte array, while uploadFiles takes a map of byte arrays
 * keyed by String.
 */
package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.upload.callback2.FileUploadCallback;

import java.util.Map;

public interface FileUploadRequestApi {

    void uploadFile(Context context, final int type, String filePath, byte[] data,  String suffix, FileUploadCallback listener);

    void getCertInfo(Context context, FileUploadCallback listener);

    void uploadFiles(Context context, int type, String questionId, Map<String, byte[]> fileMap, FileUploadCallback listener);

    void requestAuthProgress(Context context, FileUploadCallback listener);


}
