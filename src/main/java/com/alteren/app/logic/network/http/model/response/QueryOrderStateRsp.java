/*
 * Holds state and result text plus reward details and two flags, each with a plain getter and
 * setter.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 * 查询交易订单状态  轮询
 */
public class QueryOrderStateRsp extends BaseRsp {

	private static final long serialVersionUID = 4241458747576719283L;

	private String state = null,buyResult = null;
	/**
	 * Starts at -1 rather than 0, so a value never set can be told apart from an explicit 0.
	 */
	private int rewardType = -1;
	private String rewardDesc = null;
	/**
	 * isHave is a boolean defaulting to false, set through setIsHave, while loginFirst is an int
	 * defaulting to 0.
	 */
	private boolean isHave = false;
	private int loginFirst = 0;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getBuyResult() {
		return buyResult;
	}

	public void setBuyResult(String buyResult) {
		this.buyResult = buyResult;
	}

	public int getRewardType() {
		return rewardType;
	}

	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}

	public String getRewardDesc() {
		return rewardDesc;
	}

	public void setRewardDesc(String rewardDesc) {
		this.rewardDesc = rewardDesc;
	}

	public int getLoginFirst() {
		return loginFirst;
	}

	public void setLoginFirst(int loginFirst) {
		this.loginFirst = loginFirst;
	}

	public boolean isHave() {
		return isHave;
	}

	public void setIsHave(boolean isHave) {
		this.isHave = isHave;
	}

}
