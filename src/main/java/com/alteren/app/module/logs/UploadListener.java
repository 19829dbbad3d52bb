/*
 * onSuccess deletes the sent file and continues; onFailure stops the upload chain.
 */
package com.alteren.app.module.logs;

/**
 * 日志上传.
 */
abstract public class UploadListener<T> {

	abstract public void onSuccess();

	abstract public void onFailure();
}
