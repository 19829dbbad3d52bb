/*
 * Detail response for one transfer listing: project summaries, a management-plan text, and a flat
 * set of product, price, date and status fields. Each field has one getter and one setter that
 * copy the value straight through, and nothing is derived inside the class.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.ProductDetailProjectInfoItem;

import java.util.List;

/**
 * 功能：受让详情
 * */
public class GetTransferProductDetailRsp extends BaseRsp{

	/**
	 * Java serialization checks stored instances against this fixed value, so change it only when
	 * older serialized forms should be rejected.
	 */
	private static final long serialVersionUID = 5488637004389425110L;

	/**
	 * projectSumm and tradeIntroSumm have no initializer and start null, like the other reference
	 * fields.
	 */
	private List<ProductDetailProjectInfoItem> projectSumm;			// 项目总结

	private String tradeIntroSumm;									// 投资管理方案详情

	private String productId = null;	// 产品ID
	private String transferId = null;	// 转让对象ID
	private String productName = null;	// 产品名称
	private String shortName = null;	// 股权短名
	/**
	 * Held as a float while the amount fields below are doubles; arithmetic that mixes them widens
	 * to double.
	 */
	private float interestRate = 0;		// 预期收益率
	/**
	 * Not validated, so any int the server sends is kept. 0 is both the default and a listed code,
	 * so an absent value reads as the first type.
	 */
	private int interestType = 0;			// 结息方式：0-返本付息，1-固定收益;2-天天开息;3-变动收益,4,收益权,5等待体验,6一次性付息
	private String interestTypeDesc = null;	// 结息方式文字描述:返本付息,固定收益,天天开息,变动收益
	/**
	 * Defaults to 0 days when unset, which readers cannot tell apart from a real zero.
	 */
	private int limitTime = 0;			// 剩余期限(天)
	private double minAmount = 0;		// 最小起投金额
	/**
	 * Both flags default to false, so a missing value reads the same as an explicit false.
	 */
	private boolean userCoin = false;	// 保证金是否可用冻结金币
	private boolean useTicket = false;	// 是否可使用加息券
	private double remainAmount = 0;	// 剩余可转让金额
	private String startDate = null;	// 计息开始日
	private String endDate = null;		// 计息结束日
	private String riskRating = null;	// 风险等级：C1、C2、C3、C4、C5
	private double transferPrice = 0;	// 转让价格
	private double originalPrice = 0;	// 原成本价
	/**
	 * Supplied by the server as its own value; nothing here keeps it equal to transferPrice minus
	 * originalPrice. With 102 and 100, the reader sees 2 only if the server sends 2.
	 */
	private double diffPrice = 0;		// 当前价格与原成本价之间的差价
	private int applyStatus = 0;		// 股权申购状态
	private String sellerId = null;		// 交易对手ID

	private String disclaimer = null;
	/**
	 * These five fields have no initializer, so the strings start null and the numeric ones start
	 * at 0.
	 */
	private String cashDate;            //到账日期
	private String tradeDeadlineDesc;   //投资截止日描述
	/**
	 * Plain text, not a parsed time, so any comparison with startDate or endDate needs parsing
	 * first.
	 */
	private String serverTime;          //服务器时间
	private double expectEarnings;      //预期收益
	private int productLifeCycle;       //产品周期数


	public List<ProductDetailProjectInfoItem> getProjectSumm() {
		return projectSumm;
	}

	/**
	 * Stores the list reference itself, so edits to the passed list stay visible through
	 * getProjectSumm.
	 */
	public void setProjectSumm(List<ProductDetailProjectInfoItem> projectSumm) {
		this.projectSumm = projectSumm;
	}

	public String getTradeIntroSumm() {
		return tradeIntroSumm;
	}

	public void setTradeIntroSumm(String tradeIntroSumm) {
		this.tradeIntroSumm = tradeIntroSumm;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTransferId() {
		return transferId;
	}

	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public float getInterestRate() {
		return interestRate;
	}

	public void setInterestRate(float interestRate) {
		this.interestRate = interestRate;
	}

	public int getInterestType() {
		return interestType;
	}

	public void setInterestType(int interestType) {
		this.interestType = interestType;
	}

	public String getInterestTypeDesc() {
		return interestTypeDesc;
	}

	public void setInterestTypeDesc(String interestTypeDesc) {
		this.interestTypeDesc = interestTypeDesc;
	}

	public int getLimitTime() {
		return limitTime;
	}

	public void setLimitTime(int limitTime) {
		this.limitTime = limitTime;
	}

	public double getMinAmount() {
		return minAmount;
	}

	public void setMinAmount(double minAmount) {
		this.minAmount = minAmount;
	}

	public boolean isUserCoin() {
		return userCoin;
	}

	public void setUserCoin(boolean userCoin) {
		this.userCoin = userCoin;
	}

	/**
	 * The boolean getter uses the is prefix, so bean tools map it to the useTicket property;
	 * isUserCoin likewise maps to userCoin.
	 */
	public boolean isUseTicket() {
		return useTicket;
	}

	public void setUseTicket(boolean useTicket) {
		this.useTicket = useTicket;
	}

	public double getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(double remainAmount) {
		this.remainAmount = remainAmount;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getRiskRating() {
		return riskRating;
	}

	public void setRiskRating(String riskRating) {
		this.riskRating = riskRating;
	}

	public double getTransferPrice() {
		return transferPrice;
	}

	public void setTransferPrice(double transferPrice) {
		this.transferPrice = transferPrice;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public double getDiffPrice() {
		return diffPrice;
	}

	public void setDiffPrice(double diffPrice) {
		this.diffPrice = diffPrice;
	}

	public int getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(int applyStatus) {
		this.applyStatus = applyStatus;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public int getProductLifeCycle() {
		return productLifeCycle;
	}

	public void setProductLifeCycle(int productLifeCycle) {
		this.productLifeCycle = productLifeCycle;
	}

	public String getCashDate() {
		return cashDate;
	}

	public void setCashDate(String cashDate) {
		this.cashDate = cashDate;
	}

	public String getTradeDeadlineDesc() {
		return tradeDeadlineDesc;
	}

	public void setTradeDeadlineDesc(String tradeDeadlineDesc) {
		this.tradeDeadlineDesc = tradeDeadlineDesc;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public double getExpectEarnings() {
		return expectEarnings;
	}

	public void setExpectEarnings(double expectEarnings) {
		this.expectEarnings = expectEarnings;
	}

}
