/*
 * Hands out the UploadApi as the UploadApiImpl instance from SingletonFactory; that class lives in
 * the upload.callback package.
 */
package com.alteren.app.logic.upload;

import com.alteren.app.logic.upload.api.UploadApi;
import com.alteren.app.logic.upload.callback.UploadApiImpl;
import com.nortazo.app.singletonfactory.SingletonFactory;

public class UploadManager {
    public static UploadApi getUploadApi() {
        return SingletonFactory.getInstance(UploadApiImpl.class);
    }
}
