/*
 * Concrete upload callback with empty hooks for upload success and cert info; onRequestException
 * is overridden to do nothing, so errors are ignored unless a subclass overrides it.
 */
package com.alteren.app.logic.upload.callback2;

import com.alteren.app.logic.common.RequestErrorHandler;
import com.alteren.app.logic.model.FlagPair;
import com.alteren.app.logic.model.TextBundle;
import com.alteren.app.module.common.error.ErrorInfo;

public class FileUploadCallback extends RequestErrorHandler {
	
	/**
	 * 上传成功
	 */
	public void onUploadSuccess(TextBundle data) {
	}
	
	/**
	 * 文件上传的进度回调
	 */
	public void onCertInfo(FlagPair data) {
	}

    /**
     * 请求发生异常的回调
     *
     * @param errorInfo 错误信息封装类
     */
    @Override
    public void onRequestException(ErrorInfo errorInfo) {
    }
	
}
