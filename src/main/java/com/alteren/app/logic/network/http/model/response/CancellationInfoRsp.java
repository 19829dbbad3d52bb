/*
 * Holds four int flags about account cancellation. Each flag is documented as 0 or 1 but is stored
 * as a plain int, with no range check.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 *注销信息 
 */
public class CancellationInfoRsp extends BaseRsp {
	/**
	 * Defaults to 0 if the response never sets it, and 0 reads the same as not cancelled. A
	 * missing value therefore can't be told apart from a real 0.
	 */
	public int	logOutState = 0;		//  已注销状态    0-未注销  1-已注销
	public int	totalAssetState = 0;	//  总资金是否为零    0-不为0   1-持仓为0 
	public int	incompleteState = 0;	//充值未完成    0-未完成  1-已完成
	public int	onPassageCapital = 0;	//是否有在途资金   0-没有 1-有
	public int getIncompleteState() {
		return incompleteState;
	}
	public int getLogOutState() {
		return logOutState;
	}
	public int getOnPassageCapital() {
		return onPassageCapital;
	}
	public int getTotalAssetState() {
		return totalAssetState;
	}
	public void setIncompleteState(int incompleteState) {
		this.incompleteState = incompleteState;
	}
	public void setLogOutState(int logOutState) {
		this.logOutState = logOutState;
	}
	public void setOnPassageCapital(int onPassageCapital) {
		this.onPassageCapital = onPassageCapital;
	}
	public void setTotalAssetState(int totalAssetState) {
		this.totalAssetState = totalAssetState;
	}
	
	
}
