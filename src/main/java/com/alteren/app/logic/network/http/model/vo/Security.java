package com.alteren.app.logic.network.http.model.vo;

import com.alteren.app.logic.util.UserSession;

import java.io.Serializable;

/**
 * 请求报文的安全认证信息：当前会话的sessionId、token和rdkey，未登录时为空
 */
public class Security implements Serializable {

	private static final long serialVersionUID = -6310846265018270551L;

	private String sessionId = UserSession.getSid();
	private String token = UserSession.getToken();
	private String rdkey = UserSession.getRdKey();

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRdkey() {
		return rdkey;
	}

	public void setRdkey(String rdkey) {
		this.rdkey = rdkey;
	}
}
