/*
 * Response model with three Strings: requestNo, reqData and depositUrl. Only requestNo has an
 * explicit null initializer, but the other two are also object fields, so all three read null
 * until set.
 */
package com.alteren.app.logic.network.http.model.response;

public class BaseDepositBankRsp extends BaseRsp{

	private String requestNo = null;
	
	private String reqData;
	
	private String depositUrl ;
	
	public String getRequestNo() {
		return requestNo;
	}

	public void setRequestNo(String requestNo) {
		this.requestNo = requestNo;
	}

	public String getReqData() {
		return reqData;
	}

	public void setReqData(String reqData) {
		this.reqData = reqData;
	}

	public String getDepositUrl() {
		return depositUrl;
	}

	public void setDepositUrl(String depositUrl) {
		this.depositUrl = depositUrl;
	}

}
