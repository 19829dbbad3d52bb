/*
 * Base type for server replies: a result string plus a single RetInfo object, both null until set,
 * and serializable under a fixed version id.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.RetInfo;

import java.io.Serializable;

/**
 *  服务器返回数据的基类<br>
 *  所有RSP对象都继承自此对象，有且仅有一个RetInfo对象
 */
public class Response implements Serializable {
	
	private static final long serialVersionUID = -3758543785310993356L;
	
	/**
	 * Stored as raw text; nothing in this class turns it into a status code.
	 */
	private String result = null;

	private RetInfo retInfo = null;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public RetInfo getRetInfo() {
		return retInfo;
	}

	public void setRetInfo(RetInfo retInfo) {
		this.retInfo = retInfo;
	}
	
}
