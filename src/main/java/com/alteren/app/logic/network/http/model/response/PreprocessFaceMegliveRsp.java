/*
 * Returns one bizToken string from a preprocessing step; the token is null until set.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * comment：发起预处理
 */

public class PreprocessFaceMegliveRsp extends BaseRsp {
	public String bizToken = null; // biz数据

	public String getBizToken() {
		return bizToken;
	}

	public void setBizToken(String bizToken) {
		this.bizToken = bizToken;
	}

}
