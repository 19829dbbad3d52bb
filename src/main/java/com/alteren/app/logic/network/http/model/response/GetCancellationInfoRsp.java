/*
 * Holds the same four cancellation flags as strings. A missing value therefore stays null instead
 * of turning into 0.
 */
package com.alteren.app.logic.network.http.model.response;

/**
 *注销信息 
 */
public class GetCancellationInfoRsp extends BaseRsp {

    /**
     * Compare with the text "1" using equals, not ==. Calling equals on this field throws
     * NullPointerException when it was never set, whereas "1".equals(logOutState) handles null by
     * returning false.
     */
    public String logOutState = null; // 已注销状态 0-未注销 1-已注销 
    public String totalAssetState = null; // 总资金是否为零 0-不为0 1-持仓为0 
    public String incompleteState = null; //充值未完成 0-未完成 1-已完成 
    public String onPassageCapital = null; //是否有在途资金 0-没有 1-有
    public String getIncompleteState() {
        return incompleteState;
    }
    public String getLogOutState() {
        return logOutState;
    }
    public String getOnPassageCapital() {
        return onPassageCapital;
    }
    public String getTotalAssetState() {
        return totalAssetState;
    }
    public void setIncompleteState(String incompleteState) {
        this.incompleteState = incompleteState;
    }
    public void setLogOutState(String logOutState) {
        this.logOutState = logOutState;
    }
    public void setOnPassageCapital(String onPassageCapital) {
        this.onPassageCapital = onPassageCapital;
    }
    public void setTotalAssetState(String totalAssetState) {
        this.totalAssetState = totalAssetState;
    }
    
    
    

}
