/*
 * Holds large-recharge details: the payee's name, bank and account, a transfer note, a
 * customer-service wechatId and nickname, and a summary text. All are strings that default to
 * null.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 *大额充值返回 
 */
public class LargeRechargeInfoRsp extends BaseRsp {
	
	public String receiveName= null; //收款方名称
	public String receiveBank= null; //收款方开户行
	/**
	 * The account number is kept as a string, so leading zeros and long runs of digits survive
	 * intact where a numeric type would drop or round them.
	 */
	public String receiveAccount= null; //收款方账号
	/**
	 * Passed on exactly as received; nothing here trims or checks it.
	 */
	public String transferNotes= null; //转账备注
	public String wechatId= null; //客服wechatId
	public String wechatNickname= null; //客服昵称
	public String summary= null; //提请

	public String getReceiveAccount() {
		return receiveAccount;
	}

	public String getReceiveBank() {
		return receiveBank;
	}

	public String getReceiveName() {
		return receiveName;
	}

	public String getSummary() {
		return summary;
	}

	public String getTransferNotes() {
		return transferNotes;
	}

	public String getWechatId() {
		return wechatId;
	}

	public String getWechatNickname() {
		return wechatNickname;
	}

	public void setReceiveAccount(String receiveAccount) {
		this.receiveAccount = receiveAccount;
	}

	public void setReceiveBank(String receiveBank) {
		this.receiveBank = receiveBank;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setTransferNotes(String transferNotes) {
		this.transferNotes = transferNotes;
	}

	public void setWechatId(String wechatId) {
		this.wechatId = wechatId;
	}

	public void setWechatNickname(String wechatNickname) {
		this.wechatNickname = wechatNickname;
	}
	
	

}
