/*
 * Turns the reply to one ImageUploadTask upload into a message on the activity, passing the task's
 * slot index as the first argument of every message. A transport failure, and a body that does not
 * parse into a Response with retInfo, each produce their own message. A matching error code leads
 * to decrypting the result and reporting the first uploaded file's url and id. A matching return
 * code opens the login screen, and any other reply reports the server's note.
 */
package com.alteren.app.ui.activities;


import com.alibaba.fastjson.JSON;
import com.alteren.app.logic.common.AppConstants;
import com.alteren.app.logic.common.natives.AlterenCore;
import com.alteren.app.logic.model.UploadFileItem;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.response.UploadInfoRsp;
import com.alteren.app.ui.util.AccountGuard;
import com.nortazo.app.asynchttp.callable.UploadRequestCallable;

public class UploadCallback extends UploadRequestCallable {
    public final ImageUploadTask task;
    
    public UploadCallback(ImageUploadTask task) {
        super();
        this.task = task;
    }

    @Override
    public void onFailed(int statusCode, String error) {
        // The count passed next to each argument array equals that array's length in every call in
        // this class.
        NewChargeCashUpdateActivity.sendUploadFailedMessage(task.activity,
                NewChargeCashUpdateActivity.obtainUploadFailedMessage(task.activity, 2, new Object[]{task.index, null}));
    }

    @Override
    public void onSuccess(String content) {
        // This is called before any parsing, so it runs for every successful HTTP reply, whatever
        // the body holds.
        NewChargeCashUpdateActivity.onUploadResponse(task.activity);
        
        Response baseRstInfo = JSON.parseObject(content, Response.class);
        if (baseRstInfo != null && baseRstInfo.getRetInfo() != null) {
            // errorCode is checked before retCode, so a reply matching both takes only this
            // branch.
            if ("000000".equals(baseRstInfo.getRetInfo().getErrorCode())) {
                // The result field is decrypted with AlterenCore.decryptNetwork before it is
                // parsed into UploadInfoRsp.
                UploadInfoRsp uploadInfoRsp = JSON.parseObject(
                        AlterenCore.decryptNetwork(baseRstInfo.getResult()), 
                        UploadInfoRsp.class);

                // Only the first list item is used; a missing or empty list sends no message at
                // all for this slot.
                if (uploadInfoRsp.getList() != null && uploadInfoRsp.getList().size() != 0) {
                    UploadFileItem uploadFileInfo
                            = uploadInfoRsp.getList().get(0);

                    NewChargeCashUpdateActivity.sendUploadSuccessMessage(task.activity,
                            NewChargeCashUpdateActivity.obtainUploadSuccessMessage(task.activity, 3, new Object[]{
                                    task.index,
                                    uploadFileInfo.getUrl(), 
                                    uploadFileInfo.getFileId()}));
                }

            } else if ("0082".equals(baseRstInfo.getRetInfo().getRetCode())) {
                // This branch sends no message for the slot; it only starts the login activity
                // with AppConstants.LOGIN_REQUEST_CODE.
                AccountGuard.startLoginActivity(task.activity, AppConstants.LOGIN_REQUEST_CODE, null);

            } else {
                NewChargeCashUpdateActivity.sendUploadErrorMessage(task.activity,
                        NewChargeCashUpdateActivity.obtainUploadErrorMessage(task.activity, 2,
                                new Object[]{task.index, baseRstInfo.getRetInfo().getNote()}));
            }
        } else {
            NewChargeCashUpdateActivity.sendEmptyResponseMessage(task.activity,
                    NewChargeCashUpdateActivity.obtainEmptyResponseMessage(task.activity, 2, new Object[]{task.index, null}));
        }
    }
    
}
