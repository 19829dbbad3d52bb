package com.nortazo.app.asynchttp.callable;

/**
 * The callbacks of a download into a file: onTransfering while the body is written, then, once
 * the file is complete, the headers and onSuccess().
 */
public abstract class DownloadRequestCallable extends RequestCallable {

	/**
	 * @param totalLength the body's length, or -1 when the answer does not give it
	 * @param currentLength the bytes written so far
	 */
	public void onTransfering(long totalLength, long currentLength) {
	}

	public void onSuccess() {
	}
}
