/*
 * Carries fund detail data as plain fields with paired getters and setters and no derived values.
 * It groups identifiers, yesterday's and cumulative return figures as doubles, purchase limits,
 * and two FundItem series. It also holds a bank list, several document links, two lists of
 * description items and redeemable shares kept as text. Every field starts at null, 0.00 or false,
 * so for the numeric fields an unset value cannot be told apart from a real zero.
 */
package com.alteren.app.logic.network.http.model.response;

import com.alteren.app.logic.network.http.model.vo.DescriptionItem;
import com.alteren.app.logic.network.http.model.vo.FundBankItem;
import com.alteren.app.logic.network.http.model.vo.FundItem;

import java.util.List;

public class FundInfoRsp extends BaseRsp {
	private static final long serialVersionUID = 7737622709349224050L;
	private String aliasName = null;
	private String innerCode = null; //平台标识码
	private String fundName = null; //基金名称
	private String fundCode = null; //基金代码
	
	/**
	 * The six figures below are stored exactly as passed to their setters, with no rounding or
	 * unit conversion in this class.
	 */
	private double yesterdayRate = 0.00; //昨日涨跌幅
	private double yesterdayIncome = 0.00; //昨日收益率
	private double yesterdayIncUnit = 0.00; //昨日每万份收益
	private double fundIncomeMonth = 0.00; //承诺月化收益率
	private double amount = 0.00; //最低申购金额
	private double totalIncome = 0.00; //累计收益
	
	/**
	 * minimumPay and increasingAmount are separate from amount above. Nothing here checks that a
	 * purchase meets the minimum or fits the step: for a minimum of 1000 and a step of 100,
	 * amounts of 1000 and 1100 fit that pattern, but this class only stores the two numbers.
	 */
	private double minimumPay = 0.00; //最低购买金额
	private double increasingAmount = 0.00; //递增金额
	
	/**
	 * datas and rows both hold FundItem entries but are filled separately by setDatas and setRows;
	 * each stays null until its own setter runs.
	 */
	private List<FundItem> datas = null;  //七日年化率
	
	private String url = null; //基金说明书链接
	private boolean fundHintFlag = false; //是否有基金提示tip
	/**
	 * It stays null until set, and the getter returns the stored list itself, so changes a caller
	 * makes to it show in this object.
	 */
	private List<FundBankItem> bankList = null; 
	private List<FundItem> rows = null; //近一年七日年化收益率
	
	/**
	 * This is a single String, not a list, so any splitting into several entries is left to the
	 * caller.
	 */
	private String hbWhiteList = null; //花贝白名单
	/**
	 * The field name starts with capitals, so its setter assigns it without this. and takes a
	 * parameter named hBDProjectIntroductionUrl.
	 */
	private String HBDProjectIntroductionUrl = null; //花贝贷产品介绍
	private String authInvestManageUrl = null; //合格投资者认证
	private String authInvestDescriptUrl = null; //合格投资者认证描述
	private String riskRevealUrl = null; //风险揭示
	private String comCode = null; 
	
	/**
	 * Both description lists stay null until set and are returned as the stored references.
	 */
	private List<DescriptionItem> tradingRules = null;   //交易规则描述
	private List<DescriptionItem> productIntroduction = null;    //产品介绍描述
	
	private String declarationUrl = null;	//风险声明
	private String riskPoint = null; //风险点
	/**
	 * Redeemable shares are kept as a String, unlike the double amounts above, so they must be
	 * parsed before any arithmetic.
	 */
	private String redeemableAmount = null; //可赎回份额

	public String getAliasName() {
		return aliasName;
	}
	
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	
	public String getInnerCode() {
		return innerCode;
	}
	
	public void setInnerCode(String innerCode) {
		this.innerCode = innerCode;
	}
	
	public double getYesterdayRate() {
		return yesterdayRate;
	}
	
	public void setYesterdayRate(double yesterdayRate) {
		this.yesterdayRate = yesterdayRate;
	}
	
	public double getYesterdayIncome() {
		return yesterdayIncome;
	}
	
	public void setYesterdayIncome(double yesterdayIncome) {
		this.yesterdayIncome = yesterdayIncome;
	}
	
	public double getYesterdayIncUnit() {
		return yesterdayIncUnit;
	}
	
	public void setYesterdayIncUnit(double yesterdayIncUnit) {
		this.yesterdayIncUnit = yesterdayIncUnit;
	}
	
	public double getFundIncomeMonth() {
		return fundIncomeMonth;
	}
	
	public void setFundIncomeMonth(double fundIncomeMonth) {
		this.fundIncomeMonth = fundIncomeMonth;
	}
	
	public double getAmount() {
		return amount;
	}
	
	public void setAmount(double amount) {
		this.amount = amount;
	}
	
	public double getTotalIncome() {
		return totalIncome;
	}
	
	public void setTotalIncome(double totalIncome) {
		this.totalIncome = totalIncome;
		
	}
	
	public List<FundItem> getDatas() {
		return datas;
	}
	
	public void setDatas(List<FundItem> datas) {
		this.datas = datas;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getFundName() {
		return fundName;
	}
	public void setFundName(String fundName) {
		this.fundName = fundName;
	}
	public String getFundCode() {
		return fundCode;
	}
	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}
	public boolean isFundHintFlag() {
		return fundHintFlag;
	}
	public void setFundHintFlag(boolean fundHintFlag) {
		this.fundHintFlag = fundHintFlag;
	}
	public List<FundBankItem> getBankList() {
		return bankList;
	}
	public void setBankList(List<FundBankItem> bankList) {
		this.bankList = bankList;
	}
	public List<FundItem> getRows() {
		return rows;
	}
	public void setRows(List<FundItem> rows) {
		this.rows = rows;
	}
	public double getMinimumPay() {
		return minimumPay;
	}
	public void setMinimumPay(double minimumPay) {
		this.minimumPay = minimumPay;
	}
	public String getHbWhiteList() {
		return hbWhiteList;
	}
	public void setHbWhiteList(String hbWhiteList) {
		this.hbWhiteList = hbWhiteList;
	}
	public String getHBDProjectIntroductionUrl() {
		return HBDProjectIntroductionUrl;
	}
	public void setHBDProjectIntroductionUrl(String hBDProjectIntroductionUrl) {
		HBDProjectIntroductionUrl = hBDProjectIntroductionUrl;
	}
	public String getAuthInvestManageUrl() {
		return authInvestManageUrl;
	}
	public void setAuthInvestManageUrl(String authInvestManageUrl) {
		this.authInvestManageUrl = authInvestManageUrl;
	}
	
	public String getAuthInvestDescriptUrl() {
		return authInvestDescriptUrl;
	}
	public void setAuthInvestDescriptUrl(String authInvestDescriptUrl) {
		this.authInvestDescriptUrl = authInvestDescriptUrl;
	}
	public String getRiskRevealUrl() {
		return riskRevealUrl;
	}
	public void setRiskRevealUrl(String riskRevealUrl) {
		this.riskRevealUrl = riskRevealUrl;
	}
	public String getComCode() {
		return comCode;
	}
	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	public List<DescriptionItem> getTradingRules() {
		return tradingRules;
	}

	public void setTradingRules(List<DescriptionItem> tradingRules) {
		this.tradingRules = tradingRules;
	}

	public List<DescriptionItem> getProductIntroduction() {
		return productIntroduction;
	}

	public void setProductIntroduction(List<DescriptionItem> productIntroduction) {
		this.productIntroduction = productIntroduction;
	}

	public double getIncreasingAmount() {
		return increasingAmount;
	}

	public void setIncreasingAmount(double increasingAmount) {
		this.increasingAmount = increasingAmount;
	}

	public String getDeclarationUrl() {
		return declarationUrl;
	}

	public void setDeclarationUrl(String declarationUrl) {
		this.declarationUrl = declarationUrl;
	}

	public String getRiskPoint() {
		return riskPoint;
	}

	public void setRiskPoint(String riskPoint) {
		this.riskPoint = riskPoint;
	}

	public String getRedeemableAmount() {
		return redeemableAmount;
	}

	public void setRedeemableAmount(String redeemableAmount) {
		this.redeemableAmount = redeemableAmount;
	}
}
