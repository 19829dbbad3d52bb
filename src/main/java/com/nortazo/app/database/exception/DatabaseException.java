/*
 * Unchecked exception for database errors that logs itself through DbLogUtil.e when built; no
 * constructor sets exceptionCode, so it stays -1 unless setExceptionCode is called.
 */
package com.nortazo.app.database.exception;

import com.nortazo.app.database.utils.DbLogUtil;

/**
 * @Description 数据库操作异常类
 * @ClassName DatabaseException
 */
public class DatabaseException extends RuntimeException {

	 private static final long serialVersionUID = 1L;
	    /** 日志标签  */
	    private static final String TAG = DatabaseException.class.getName();
	    /**异常码  */
	    private int exceptionCode = -1;

	    public DatabaseException(int cause, String message) {
	        // The code and text join with no separator, so 3 and "fail" give "3fail".
	        super(cause + message);
	        DbLogUtil.e(TAG, cause + "");
	    }

	    public DatabaseException(int cause, Throwable throwable) {
	        // The message is only the code's digits; the text comes from the wrapped throwable.
	        super(cause + "", throwable);
	        DbLogUtil.e(TAG, cause + "");
	    }

	    public DatabaseException(String message) {
	        super(message);
	        DbLogUtil.e(TAG, message);
	    }

	    public DatabaseException(String message, Throwable cause) {
	        super(message, cause);
	        DbLogUtil.e(TAG, message);
	    }

	    public int getExceptionCode() {
	        return exceptionCode;
	    }

	    public void setExceptionCode(int exceptionCode) {
	        this.exceptionCode = exceptionCode;
	    }
}
