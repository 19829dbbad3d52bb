/*
 * Pairs an environment choice from the nested enum with a base URL string; both start null and
 * nothing here links one to the other.
 */
package com.alteren.app.logic.event;

public class EnvConfig {
	public static enum EnvType {
		/** 基金测试版 */
		FUNDTEST,
		GJFAXTEST,
	}

	private EnvType env;
	private String baseUrl;

	public EnvType getEnv() {
		return env;
	}

	public void setEnv(EnvType env) {
		this.env = env;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

}
