/*
 * Collects investment confirmation input in one serializable bean with a getter and setter per
 * field. The input covers identity, trade password, SMS code, product, amount, coin use, voucher
 * and risk tip.
 */
package com.alteren.app.logic.network.http.model.request;

/**
 * 确认投资请求
 */
public class ConfirmInvestReq extends BaseReq {
	private static final long serialVersionUID = 2715974362921474963L;
	private String userName = null;//真实姓名
	private String dealPwd = null;//交易密码
	private String validCode = null;//短信验证码
	private String gqdm = null;//产品Id
	/**
	 * The amount is a String, unlike the double in ApplyLoanReq, so its formatting is set by the
	 * caller.
	 */
	private String jyje = null;//交易金额
	/**
	 * An int with no comment; it defaults to 0 until set.
	 */
	private int zqcp = 0;
	/**
	 * An int rather than a boolean, starting at 0.
	 */
	private int useAlterenCoin = 0;//是否使用金币
	private String ticketId = null;//代金券id
	/**
	 * Also a String, like jyje, so no numeric conversion happens here.
	 */
	private String offsetCashAmount = null;//代金券抵扣金额
	private String riskTip = null;//风控提示
	
	
	/**
	 * Accessors start with ticketId, so their order does not follow the field order.
	 */
	public String getTicketId() {
		return ticketId;
	}
	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getDealPwd() {
		return dealPwd;
	}
	public void setDealPwd(String dealPwd) {
		this.dealPwd = dealPwd;
	}
	public String getValidCode() {
		return validCode;
	}
	public void setValidCode(String validCode) {
		this.validCode = validCode;
	}
	public String getGqdm() {
		return gqdm;
	}
	public void setGqdm(String gqdm) {
		this.gqdm = gqdm;
	}
	public String getJyje() {
		return jyje;
	}
	public void setJyje(String jyje) {
		this.jyje = jyje;
	}
	public int getZqcp() {
		return zqcp;
	}
	public void setZqcp(int zqcp) {
		this.zqcp = zqcp;
	}
	public int getUseAlterenCoin() {
		return useAlterenCoin;
	}
	public void setUseAlterenCoin(int useAlterenCoin) {
		this.useAlterenCoin = useAlterenCoin;
	}
	public String getOffsetCashAmount() {
		return offsetCashAmount;
	}
	public void setOffsetCashAmount(String offsetCashAmount) {
		this.offsetCashAmount = offsetCashAmount;
	}
	public String getRiskTip() {
		return riskTip;
	}
	public void setRiskTip(String riskTip) {
		this.riskTip = riskTip;
	}
	
}
