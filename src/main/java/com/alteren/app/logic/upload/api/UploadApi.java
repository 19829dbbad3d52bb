package com.alteren.app.logic.upload.api;

import android.content.Context;

import com.alteren.app.logic.upload.callback.ResultCallback;

public interface UploadApi {
    void submit(Context context, ResultCallback callback);

    /**
     * action is an int here but a String in submitById.
     */
    void submitRange(Context context, String itemJson, int action, int type, ResultCallback callback);

    void submitById(Context context, String action, ResultCallback callback);
}
