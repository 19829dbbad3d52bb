package com.alteren.app.logic.network.http.api2;

import android.content.Context;

import com.alteren.app.logic.upload.callback2.FileUploadCallback;

import java.util.Map;

public interface FileUploadRequestApi {

    /**
     * Takes a single file as a raw byte array; uploadFiles takes a map of byte arrays instead.
     */
    void uploadFile(Context context, final int filed, String userId, byte[] file,  String orthocentre, FileUploadCallback listener);

    void requestInit(Context context, FileUploadCallback listener);

    void uploadFiles(Context context, int contacts, String userId, Map<String, byte[]> files, FileUploadCallback listener);

    void requestAuthProgress(Context context, FileUploadCallback listener);


}
