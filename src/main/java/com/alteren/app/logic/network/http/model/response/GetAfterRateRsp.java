/*
 * Holds one text field, afterRate, with a getter and a setter; the field is null until set.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 请求验证码后获取是否显示滑动验证码应答包
 */
public class GetAfterRateRsp extends BaseRsp{

	private static final long serialVersionUID = 1L;
	
	private String afterRate = null;

	public String getAfterRate() {
		return afterRate;
	}

	public void setAfterRate(String afterRate) {
		this.afterRate = afterRate;
	}
}
