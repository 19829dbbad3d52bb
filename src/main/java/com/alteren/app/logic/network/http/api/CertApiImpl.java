/*
 * Uploads an identity image and fetches certification state and extracted identity fields,
 * reporting each outcome to a FileUploadCallback. uploadFile first writes the given bytes to a
 * JPEG in the app's img cache directory. It then posts that file as a multipart part named file
 * through AsyncHttpUtil, with the request model serialized to JSON in a form field named
 * httpParams. getCertInfo and requestAuthProgress go through the inherited sendRequest instead,
 * where a ResponseCallable parses the body into a typed response that is copied into a FlagPair or
 * a TextBundle. The class holds no fields, and each call keeps its state in its anonymous
 * callbacks.
 */
package com.alteren.app.logic.network.http.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alteren.app.logic.upload.callback2.FileUploadCallback;
import com.alteren.app.logic.common.enums.ApiUrls;
import com.alteren.app.logic.model.FlagPair;
import com.alteren.app.logic.model.TextBundle;
import com.alteren.app.logic.network.UrlBuilder;
import com.alteren.app.logic.network.http.ResponseCallable;
import com.alteren.app.logic.network.http.api2.FileUploadRequestApi;
import com.alteren.app.logic.network.http.model.request.Request;
import com.alteren.app.logic.network.http.model.request.UploadInfoReq;
import com.alteren.app.logic.network.http.model.response.GetAuthProgressRsp;
import com.alteren.app.logic.network.http.model.response.GetCertInfoUrlRsp;
import com.alteren.app.logic.network.http.model.response.Response;
import com.alteren.app.logic.network.http.model.vo.RetInfo;
import com.alteren.app.module.common.error.ErrorCode;
import com.alteren.app.module.common.error.ErrorInfo;
import com.alteren.app.module.common.util.CacheDirs;
import com.nortazo.app.asynchttp.AsyncHttpUtil;
import com.nortazo.app.asynchttp.callable.UploadRequestCallable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CertApiImpl extends RequestSender implements FileUploadRequestApi {

    /**
     * filePath is both the file name stem and the fileType sent to the server. For example,
     * filePath front gives img/front.jpg and fileType front, so two uploads with the same filePath
     * write to one file.
     */
    @Override
    public void uploadFile(final Context context, int type, String filePath, byte[] data, String suffix, final FileUploadCallback callback) {
        final File img = new File(CacheDirs.getCacheDir(context, "img"), filePath + ".jpg");
        // Clears a file left by an earlier call with the same name; the result of delete is not
        // checked.
        if(img.exists()){
            img.delete();
        }
        // try-with-resources closes the buffered stream before the file stream, which flushes the
        // buffer so the whole image is on disk before the upload reads it.
        try (FileOutputStream fos = new FileOutputStream(img);
             BufferedOutputStream bos = new BufferedOutputStream(fos)) {
            bos.write(data);
        } catch (IOException e) {
            // An open or write failure reports ErrorCode.uploadFile with a fixed message. The
            // return then skips the network call, so no partial file is sent.
            callback.onRequestException(new ErrorInfo(ErrorCode.uploadFile.getErrorCode(), "\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25!"));
            return;
        }
        UploadInfoReq uploadInfoReq = new UploadInfoReq();
        // approach is always 4 on this path, while type comes from the caller unchanged.
        uploadInfoReq.setApproach(4);
        uploadInfoReq.setFileType(filePath);
        uploadInfoReq.setType(type);
        Map<String, String> params = new HashMap<>();
        params.put("httpParams", JSON.toJSONString(uploadInfoReq));
        // The target URL is resolved from ApiUrls.uploadUrl for this context at call time, and the
        // image goes in the part named file next to the httpParams form field.
        AsyncHttpUtil.uploadFile()
                .mainThread(true)
                .url(UrlBuilder.buildUrl(context, ApiUrls.uploadUrl))
                .addFile("file", img)
                .addFormParams(params)
                .build()
                .request(new UploadRequestCallable() {

                    @Override
                    public void onFailed(int code, String message) {
                        // Transport failures reach the callback with the library's code and
                        // message unchanged.
                        callback.onRequestException(new ErrorInfo(code, message));
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Once a body arrives, the cached image is deleted whatever the result
                        // code is.
                        if(img.exists()){
                            img.delete();
                        }
                        Response rsp = JSON.parseObject(response, Response.class);
                        // Success needs a parsed body, a RetInfo and a retCode exactly equal to
                        // 0000. A null or different code falls to the error branch, and no payload
                        // is passed to onUploadSuccess.
                        if (rsp != null && rsp.getRetInfo() != null && "0000".equals(rsp.getRetInfo().getRetCode())) {
                            callback.onUploadSuccess(null);
                        } else {
                            // The code is always ErrorCode.uploadFile. The message is the server
                            // note, or an empty string when the body or its RetInfo could not be
                            // read.
                            callback.onRequestException(new ErrorInfo(ErrorCode.uploadFile.getErrorCode(),
                                    rsp == null || rsp.getRetInfo() == null ? "" : rsp.getRetInfo().getNote()));
                        }
                    }
                });
    }

    @Override
    public void uploadFiles(Context context, int type, String questionId, Map<String, byte[]> fileMap, FileUploadCallback callback) {
    }

    @Override
    public void getCertInfo(final Context context, final FileUploadCallback callback) {
        // The URL argument and the request body are both null here. GetCertInfoUrlRsp.class tells
        // ResponseCallable which type to build for onParsedResponse.
        sendRequest(context, null, new Request(context, null), new ResponseCallable<Response, GetCertInfoUrlRsp>(GetCertInfoUrlRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if(null != callback) {
                    callback.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetCertInfoUrlRsp rsp) {
                // A null parsed body ends the call with no callback. Otherwise flagOne carries the
                // certification state and flagTwo the face check state.
                if(rsp != null) {
                    FlagPair fp = new FlagPair();
                    fp.setFlagOne(rsp.getCertState());
                    fp.setFlagTwo(rsp.getFaceCheckState());
                    callback.onCertInfo(fp);
                }
            }
        });
    }

    @Override
    public void requestAuthProgress(final Context context, final FileUploadCallback callback) {
        // Same shape as getCertInfo, but the reply is parsed as GetAuthProgressRsp.
        sendRequest(context, null, new Request(context, null), new ResponseCallable<Response, GetAuthProgressRsp>(GetAuthProgressRsp.class) {

            @Override
            public void onFailed(int code, String message) {
                if(null != callback) {
                    callback.handleRequestError(context, code, message);
                }
            }

            @Override
            public void onParsedResponse(RetInfo retInfo, GetAuthProgressRsp rsp) {
                // Readers of the TextBundle must follow this slot mapping: primary username,
                // secondary idNumber, tertiary sex, quaternary national, quinary birthday, senary
                // address. The bundle is delivered through onUploadSuccess, which uploadFile calls
                // with null, so a callback shared by both calls can tell them apart only by the
                // argument.
                if(rsp != null){
                    TextBundle tb = new TextBundle();
                    tb.setSenary(rsp.getAddress());
                    tb.setQuinary(rsp.getBirthday());
                    tb.setSecondary(rsp.getIdNumber());
                    tb.setQuaternary(rsp.getNational());
                    tb.setTertiary(rsp.getSex());
                    tb.setPrimary(rsp.getUsername());
                    callback.onUploadSuccess(tb);
                }
            }
        });
    }
}
