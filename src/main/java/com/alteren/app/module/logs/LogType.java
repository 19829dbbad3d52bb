/*
 * Log categories; each logger passes one to its LogFileCache.
 */
package com.alteren.app.module.logs;

public enum LogType {

	PAGE, EVENT, NETWORK_ERROR, HTTP_REQUEST,
	SHOW_UI_PERFORM;
}
