/*
 * Sends one batch of decoded logs and reports the outcome through the listener.
 */
package com.alteren.app.module.logs;

import java.util.List;

abstract public class UploadCallback<T> {

	abstract public void send(List<T> logs, UploadListener listener);
}
